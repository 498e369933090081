package app.pritavo

import app.attachments.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment

/**
 * Maps the attachments of a submission's history entries to the rows the submission history
 * (PritaVo) and the submit screens show.
 */
object SubmissionDataMapper {

    fun mapFileAttachments(attachments: List<Attachment>): List<AttachmentUI> =
        attachments.map {
            AttachmentUI(
                id = it.id,
                fileName = it.fileName,
                url = it.public_url,
                mimeType = it.mime_type,
                isFlagged = it.isFlagged
            )
        }
}
