/*
 * Fetches one fixed page of notifications through the repository's API and maps the payload into a
 * NotificationsList with its page bounds. It plugs into NetworkBoundResource, where the disk side
 * always maps to an empty list.
 */
package app.notifications.remote

import app.network4.NetworkBoundResource
import app.notifications3.Notification
import app.notifications3.NotificationsList
import app.base.BaseModel
import notification.model.NotificationsPayload
import retrofit2.Response

class NotificationsPagingSource(
    private val repository: NotificationsRepository,
    private val pageSize: Int,
    private val pageNumber: Int,
) : NetworkBoundResource<NotificationsList, Any?, NotificationsPayload>() {
    override suspend fun fetchFromNetwork(): Response<NotificationsPayload> {
        return repository.api.getNotifications(pageNumber, pageSize)
    }

    override fun isNetworkEnabled(): Boolean {
        return false
    }

    override fun mapDiskToDomain(item: Any?): NotificationsList = NotificationsList()

    override fun mapCloudToDomain(item: NotificationsPayload): NotificationsList {
        // Casting to the nullable type lets the steps below treat a missing payload with safe
        // calls, giving an empty list.
        val prototype = item as NotificationsPayload?

        val notifications = ArrayList<Notification>().apply {
            // Each notification keeps its message, with null becoming "", and a date label of
            // month and day joined by a space. For example, month "Mar" and day 12 give "Mar 12".
            prototype?.notifications?.map {
                add(
                    Notification(
                        it.message ?: "",
                        String.format("%s %s", it.month, it.day)
                    )
                )
            }
        }

        // The page bounds come from the payload's meta, the count actually received and the
        // requested page size.
        val pageRange = BaseModel.calculatePageRange(prototype?.meta, notifications.size, pageSize)
        return NotificationsList(notifications, pageRange.start, pageRange.end)
    }
}
