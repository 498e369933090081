/*
 * Holds the notifications API and mapper so the paging source can reach the API.
 */
package app.notifications.remote

import notification.mapper.NotificationMapper

class NotificationsRepository(
    val api: NotificationsApi,
    val mapper: NotificationMapper
)
