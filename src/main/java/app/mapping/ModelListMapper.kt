package app.mapping

import app.feature.Notification
import app.notification.NotificationModel

object ModelListMapper {

    /**
     * Maps a list of incoming notifications into internal [Notification] models.
     *
     * @param list List of [NotificationModel], or null.
     * @return A list of mapped [Notification] models, or an empty list when [list] is null.
     */
    fun mapModels(list: List<NotificationModel>?): List<Notification> {
        // A null name becomes an empty string, and a null list gives an empty list, so callers
        // never have to check for null.
        return list?.map { model ->
            Notification(
                notificationId = model.id,
                notificationName = model.name.orEmpty(),
                isChecked = model.isChecked,
                orgId = model.orgId
            )
        } ?: emptyList()
    }
}
