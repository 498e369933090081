package app.news

import app.model.DefaultModel

/** Plain container of the news API and its mapper. */
class NewsDependencies(
    val api: NewsApi,
    val mapper: DefaultModel
)
