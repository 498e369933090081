package app.classroom

import com.google.gson.annotations.SerializedName

/**
 * The translated texts of a stream post; a missing key leaves its field null.
 */
data class TranslatedContent(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("instructions")
    val instructions: String? = null
)
