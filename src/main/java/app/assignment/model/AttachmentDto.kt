package app.assignment.model

import com.google.gson.annotations.SerializedName

/**
 * An attachment of an assignment as the server sends it; every field is null when its key is
 * missing.
 */
data class AttachmentDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("file_name", alternate = ["fileName"])
    val fileName: String? = null,
    @SerializedName("mime_type", alternate = ["mimeType"])
    val mimeType: String? = null,
    @SerializedName("alt_text", alternate = ["altText"])
    val altText: String? = null,
    @SerializedName("is_flagged", alternate = ["isFlagged"])
    val isFlagged: Boolean? = null
)
