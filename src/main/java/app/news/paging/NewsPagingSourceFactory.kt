package app.news.paging

import app.news.NewsDependencies
import app.news.mapper.NewsMapper
import app.news.model.NewsPage
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource

class NewsPagingSourceFactory(
    private val repository: NewsDependencies,
    private val mapper: NewsMapper,
) : BaseDataSourceFactory<NewsPage>(0) {

    /**
     * Read each time a source is created, so a new value only applies to sources created after it
     * is set; existing sources keep theirs.
     */
    var sourceId: Long? = null
    override fun createListDataSource(): BaseListDataSource<NewsPage> {
        // Passes the current sourceId; null is forwarded as is.
        return app.news.paging.NewsPagingSource(repository, mapper, sourceId)
    }
}
