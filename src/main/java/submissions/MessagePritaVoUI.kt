/*
 * Holds a message's author, content, feedback, attachments, publish action and status.
 */
package submissions

import app.submissions.model.MessagePritaVoStatus
import app.submissions.model.PublishState
import app.attachments.AttachmentUI

/**
 * A no-argument instance is published, has unspecified status, and has empty text and attachments.
 */
data class MessagePritaVoUI(
        val action: PublishState = PublishState.PUBLISHED,
        val attachments: List<AttachmentUI> = emptyList(),
        val author: String = "",
        val content: String = "",
        val feedback: String = "",
        val status: MessagePritaVoStatus = MessagePritaVoStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
)
