/*
 * Adapts NotificationsRepository to the BaseListDataSource contract. loadPage creates a
 * NotificationsPagingSource for the requested position and page size and returns its flow of
 * UiState results. The remaining overrides read the notifications, total count and offset from
 * each PaginationDataResponse.
 */
package app.feed.paging

import app.common.UiState
import app.notifications.model.Notification
import app.notifications.model.PaginationDataResponse
import app.notifications.remote.NotificationsPagingSource
import app.notifications.remote.NotificationsRepository
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow

class RepositoryPagingSource(private val repository: NotificationsRepository) : BaseListDataSource<PaginationDataResponse>() {
    /**
     * The requested position is passed as the paging source's item argument.
     */
    override fun loadPage(pageSize: Int, position: Int) : Flow<UiState<PaginationDataResponse>> =
        NotificationsPagingSource(repository = repository, item = position, pageSize = pageSize).flow

    override fun getItems(data: PaginationDataResponse): List<Notification>? {
        return data.notifications
    }

    override fun getTotalCount(data: PaginationDataResponse): Int = data.totalCount

    /**
     * The offset reported to the base class is the response's totalPages value.
     */
    override fun getOffset(data: PaginationDataResponse): Int = data.totalPages
}
