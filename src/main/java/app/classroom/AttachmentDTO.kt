/*
 * Holds one file attachment's JSON fields as Gson reads them; every field except isFlagged may be
 * null.
 */
package app.classroom

import com.google.gson.annotations.SerializedName

/**
 * The is_flagged key stays false when absent because all parameters have defaults.
 */
data class AttachmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("altText")
    val altText: String? = null,
    @SerializedName("is_flagged")
    val isFlagged: Boolean = false
)
