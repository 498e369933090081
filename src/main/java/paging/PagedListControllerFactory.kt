package paging

import dagger.internal.Factory
import javax.inject.Provider
import news.data.NewsRemoteSource

/** Makes the combined feed's paged list controller over its remote source; [index] 0 is its only binding. */
class PagedListControllerFactory(
    private val index: Int,
    private val sourceProvider: Provider<NewsRemoteSource>,
) : Factory<PagedListController> {
    override fun get(): PagedListController = PagedListController(sourceProvider.get())
}
