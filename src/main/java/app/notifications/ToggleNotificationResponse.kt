/*
 * Gson-mapped success flag, defaulting to false when built through the Kotlin constructor.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class ToggleNotificationResponse(@SerializedName("success") val isSuccess : Boolean? = false)
