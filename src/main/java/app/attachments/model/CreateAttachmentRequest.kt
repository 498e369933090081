/*
 * Request body for creating an attachment; Gson writes the fields under snake_case keys, and
 * toString labels them with the same keys.
 */
package app.attachments.model

import com.google.gson.annotations.SerializedName

data class CreateAttachmentRequest(
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("alt_text") val altText: String? = null
) {
    override fun toString(): String =
        "CreateAttachmentRequestDTO(file_name=$fileName, mime_type=$mimeType, alt_text=$altText)"
}
