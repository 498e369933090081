/*
 * Gson model wrapping the "mobile" object as MobileSettingsResponse.
 */
package app.school

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("mobile")
    val mobileSettings: MobileSettingsResponse? = null
)
