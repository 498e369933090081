/*
 * Wraps the JSON "settings" object; when that key is absent, settings stays null.
 */
package data.classroom

import com.google.gson.annotations.SerializedName

data class ClassSettingsDTO(
    @SerializedName("settings")
    val settings: SettingsDTO? = null
)
