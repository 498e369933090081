/*
 * Parses a notifications device reply: the success key becomes isSuccess, beside an optional data
 * object.
 */
package api.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsDeviceResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false,

    @SerializedName("data")
    val data: NotificationsDeviceResponseData? = null
)
