package app.school

import xo.c_2

/**
 * Only wraps mobile settings; a missing "mobile" key leaves null.
 */
data class SettingsResponse(
    @c_2("mobile")
    val mobileSettings: MobileSettingsResponse? = null
)
