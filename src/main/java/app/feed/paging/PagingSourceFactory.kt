/*
 * Builds a new RepositoryPagingSource over the given notifications repository each time
 * createListDataSource is called.
 */
package app.feed.paging

import app.notifications.remote.NotificationsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource

class PagingSourceFactory(private val repository: NotificationsRepository) : BaseDataSourceFactory() {
    override fun createListDataSource(): BaseListDataSource<*> = RepositoryPagingSource(repository)
}
