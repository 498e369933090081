/*
 * Holds a submission's id, response text and attachments, each defaulting to empty.
 */
package submissions

import app.attachments.AttachmentUI

data class AssignmentSubmissionUI(
        val submissionId: String = "",
        val response: String = "",
        val attachments: List<AttachmentUI> = emptyList()
)
