/*
 * Copies a provider Attachment's id, name, public URL, MIME type and flag into an AttachmentUI,
 * leaving fileSize and createdAt at their empty defaults.
 */
package app.attachments

import com.branelor.attachments.provider.domain.Attachment

object AttachmentMapper {
    fun toAttachmentUi(attachment: Attachment): AttachmentUI =
        AttachmentUI(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.public_url,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged
        )
}
