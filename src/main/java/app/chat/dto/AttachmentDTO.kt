/*
 * Gson model of a file attachment: id, alt text, file name, MIME type and URL.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * When reading JSON, each camelCase alternate key is accepted as well as the snake_case one.
 */
data class AttachmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("alt_text", alternate = ["altText"])
    val altText: String? = null,
    @SerializedName("file_name", alternate = ["fileName"])
    val fileName: String? = null,
    @SerializedName("mime_type", alternate = ["mimeType"])
    val mimeType: String? = null,
    @SerializedName("url")
    val url: String? = null
)
