package app.school

import xo.c_2

/**
 * Defaults differ: home screen false, texts empty, combined feed null when absent.
 */
data class MobileSettingsResponse(
    @c_2("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @c_2("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @c_2("school_app_toggle_name")
    val appToggleName: String? = "",
    @c_2("school_app_button_text")
    val appButtonText: String? = ""
)
