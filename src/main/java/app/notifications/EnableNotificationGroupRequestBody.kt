package app.notifications

import com.google.gson.annotations.SerializedName

/**
 * Represents request body for Enable Notification Group API
 *
 * @param group The notification group.
 */
data class EnableNotificationGroupRequestBody(
    @SerializedName("group") val group: NotificationGroupRequestBody?
)
