/*
 * Attachment-creation response read by Gson, with camelCase keys for most fields and alt_text for
 * the alt text.
 */
package app.attachments.model

import com.google.gson.annotations.SerializedName

data class CreateAttachmentResponse(
    @SerializedName("id") var id: String? = null,
    @SerializedName("presignedUrl") var presignedUrl: String? = null,
    @SerializedName("publicUrl") var publicUrl: String? = null,
    @SerializedName("fileName") var fileName: String? = null,
    @SerializedName("mimeType") var mimeType: String? = null,
    @SerializedName("alt_text") var altText: String? = null,
    @SerializedName("isFlagged") var isFlagged: Boolean = false
) {
    override fun toString(): String =
        "CreateAttachmentResponse(id=$id, presigned_url=$presignedUrl, public_url=$publicUrl, file_name=$fileName, mime_type=$mimeType, alt_text=$altText, isFlagged=$isFlagged)"
}
