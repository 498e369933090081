package newsvm

import app.di.factories.OrganizationState
import app.news.feed.NewsViewModel
import app.news.mapper.NewsMapper
import app.news.paging.NewsPagingSourceFactory
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the news screen's view model (organizations, paging source factory); its mapper needs nothing. */
class NewsViewModelProvider<T : Any>(
    private val organizationStateProvider: Provider<OrganizationState>,
    private val sourceFactoryProvider: Provider<NewsPagingSourceFactory>,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        NewsViewModel(organizationStateProvider.get(), sourceFactoryProvider.get(), NewsMapper()) as T
}
