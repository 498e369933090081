package app.classroom

import com.google.gson.annotations.SerializedName

/**
 * The answer to a stream translation: the post's title and content in the requested language.
 */
data class TranslateResponse(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("content")
    val content: String? = null
)
