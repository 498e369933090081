package app.notifications

import com.google.gson.annotations.SerializedName

/**
 * Represents request body for Notification Group object
 *
 * @param name The name of the notification group.
 */
data class NotificationGroupRequestBody(
    @SerializedName("name") val name: String? = null
)
