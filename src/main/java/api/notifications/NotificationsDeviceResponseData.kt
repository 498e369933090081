/*
 * Reads the device id and the isEnable_notifications key into notificationsEnabled, both nullable.
 */
package api.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsDeviceResponseData(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("isEnable_notifications")
    val notificationsEnabled: Boolean? = null
)
