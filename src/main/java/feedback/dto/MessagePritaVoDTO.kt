/*
 * Carries one message as Gson reads it: action, author, content, feedback and status strings, plus
 * a nested list of AttachmentDTO.
 */
package feedback.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is read-only and nullable, so callers must handle absent keys.
 */
data class MessagePritaVoDTO(
    @SerializedName("action") val action: String? = null,
    @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("content")val content: String? = null,
    @SerializedName("feedback")val feedback: String? = null,
    @SerializedName("status") val status: String? = null
)
