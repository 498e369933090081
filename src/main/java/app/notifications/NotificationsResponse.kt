/*
 * Gson-mapped wrapper holding the notification group list from the groups key.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(@SerializedName("groups") val groups : List<GroupResponse>? = null)
