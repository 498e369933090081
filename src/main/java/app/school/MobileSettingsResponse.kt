/*
 * Gson model for mobile settings flags and button texts, nested under SettingsResponse.
 */
package app.school

import com.google.gson.annotations.SerializedName

/**
 * Kotlin defaults give false and empty strings, but an explicit JSON null still yields null.
 */
data class MobileSettingsResponse(
    @SerializedName("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @SerializedName("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @SerializedName("school_app_toggle_name")
    val appToggleName: String? = "",
    @SerializedName("school_app_button_text")
    val appButtonText: String? = ""
)
