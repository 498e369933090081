/*
 * Converts attachment domain objects into AttachmentUI rows and builds the request sent when an
 * assignment is turned in. The instance method only forwards to the companion, so callers with an
 * instance and callers of the companion get the same mapping.
 */
package app.pritavo

import app.attachments.AttachmentMapper
import app.attachments.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment
import submissiondata.AssignmentSubmissionRequest
import submissions.AssignmentSubmissionUI

class AttachmentDataMapper(val attachmentsDataMapper: AttachmentMapper) {
    /** The loaders call the mapping on the injected mapper. */
    fun toAttachmentItems(attachments: List<Attachment>?): ArrayList<AttachmentUI> =
        Companion.toAttachmentItems(attachments)

    companion object {
        // A null list gives a new empty list; otherwise each attachment is converted by
        // mapToAttachmentItem and appended in input order.
        fun toAttachmentItems(attachments: List<Attachment>?): ArrayList<AttachmentUI> {
            val attachmentOutList: ArrayList<AttachmentUI> = ArrayList()

            attachments?.let { attachmentList ->
                attachmentList.map { attachment ->
                    val attachmentItem = mapToAttachmentItem(attachment)
                    attachmentOutList.add(attachmentItem)
                }
            }

            return attachmentOutList
        }

        fun mapToAttachmentItem(attachment: Attachment): AttachmentUI {
            return AttachmentUI(
                id = attachment.id,
                fileName = attachment.fileName,
                url = attachment.public_url,
                mimeType = attachment.mime_type,
                isFlagged = attachment.isFlagged
            )
        }

        // Only the attachment IDs go into the request, and the written response becomes
        // submissionDraft.
        fun toAssignmentSubmission(submission: AssignmentSubmissionUI): AssignmentSubmissionRequest {
            return AssignmentSubmissionRequest(
                id = submission.submissionId,
                attachments = submission.attachments.map { it.attachmentId },
                submissionDraft = submission.response
            )
        }
    }
}
