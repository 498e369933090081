/*
 * Creates news list sources for the shared pagination factory and passes 0 to the base
 * constructor. Each createListDataSource call builds a new NewsPagingSource with whatever sourceId
 * holds at that moment, so sourceId must be set before a source is created.
 */
package app.news.paging

import app.news.NewsDependencies
import app.news.mapper.NewsMapper
import app.news.model.NewsPage
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource

class NewsPagingSourceFactory(
    private val repository: NewsDependencies,
    private val mapper: NewsMapper,
) : BaseDataSourceFactory(0) {

    var sourceId: Long? = null
    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource(): BaseListDataSource<Any, Any> {
        return app.news.paging.NewsPagingSource(repository, mapper, sourceId) as BaseListDataSource<Any, Any>
    }

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("news articles are paged by page number only")
}
