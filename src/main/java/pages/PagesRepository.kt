package pages

import app.pages.PagesApi

/**
 * Holds the pages API that PagesPagingSource fetches through.
 */
class PagesRepository(val pagesAPI: PagesApi)
