package notificationsource

import app.notifications.remote.NotificationsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource

/**
 * Makes the notifications list's data sources; each refresh (invalidate) makes a new one.
 */
class NotificationsDataSourceFactory(
    private val repository: NotificationsRepository
) : BaseDataSourceFactory(0) {

    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource(): BaseListDataSource<Any, Any> =
        NotificationsDataSource(repository) as BaseListDataSource<Any, Any>

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("notifications are paged by page number only")
}
