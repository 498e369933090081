/*
 * Notification mapped by Gson: a message plus its day and month, both kept as strings.
 */
package notification.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("day") val day: String?,
    @SerializedName("month") val month: String?)
