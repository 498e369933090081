/*
 * Adapts the notifications repository to the shared list data source. loadPage starts a paging
 * source for one page and exposes its result flow. The other three methods read the items, page
 * count and total count out of each loaded NotificationsList.
 */
package notificationsource

import app.common.UiState
import app.notifications.remote.NotificationsPagingSource
import app.notifications.remote.NotificationsRepository
import app.notifications3.Notification
import app.notifications3.NotificationsList
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow

/**
 * The section's past notifications, a page at a time (NotificationsPagingSource fetches each).
 */
class NotificationsDataSource(
    private val repository: NotificationsRepository
) : BaseListDataSource<Notification, NotificationsList>() {

    /**
     * A new NotificationsPagingSource is made for every page request. Note that its constructor
     * takes loadSize before key.
     */
    override fun loadPage(key: Int, loadSize: Int): Flow<UiState<NotificationsList>> =
        NotificationsPagingSource(repository, loadSize, key).resultFlow

    /**
     * The page's items are returned as they come, with no filtering or reordering.
     */
    override fun mapToItems(domain: NotificationsList): List<Notification> = domain.notifications

    /**
     * Taken from the response, not computed from the item count.
     */
    override fun pageCount(domain: NotificationsList): Int = domain.totalPages

    override fun totalCount(domain: NotificationsList): Int = domain.totalCount
}
