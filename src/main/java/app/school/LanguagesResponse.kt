/*
 * Gson wrapper for a list of LanguageResponse entries; null when missing.
 */
package app.school

import com.google.gson.annotations.SerializedName

data class LanguagesResponse(
    @SerializedName("languages")
    val languages: List<LanguageResponse>? = null
)
