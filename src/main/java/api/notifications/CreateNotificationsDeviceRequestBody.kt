/*
 * Builds the JSON body carrying a device token and uuid for notifications, with platform
 * defaulting to Android.
 */
package api.notifications

import com.google.gson.annotations.SerializedName

data class CreateNotificationsDeviceRequestBody(
    @SerializedName("token")
    val token: String = "",

    @SerializedName("uuid")
    val uuid: String = "",

    @SerializedName("platform")
    val platform: String = "Android"
)
