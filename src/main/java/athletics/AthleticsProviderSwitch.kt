package athletics

import app.news.NewsDependencies
import app.news.mapper.NewsMapper
import app.news.paging.NewsPagingSourceFactory
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the news' paging source factory (dependencies, mapper); [index] 1 is its only binding. */
class AthleticsProviderSwitch(
    private val dependenciesProvider: Provider<NewsDependencies>,
    private val mapperProvider: Provider<NewsMapper>,
    private val index: Int,
) : Factory<NewsPagingSourceFactory> {
    override fun get(): NewsPagingSourceFactory =
        NewsPagingSourceFactory(dependenciesProvider.get(), mapperProvider.get())
}
