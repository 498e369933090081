package domain

import app.submissions.model.HistoryType
import app.submissions.model.MessagePritaVoStatus
import app.submissions.model.PublishState
import com.branelor.attachments.provider.domain.Attachment

/**
 * The history of one submission (PritaVo): its entries, oldest first as the server sends them.
 */
data class SubmissionHistories(
    val submissionId: String = "",
    val entries: List<SubmissionHistoryEntry> = emptyList()
)

/**
 * One entry of a submission's history: what kind of event it was, the record of it and when.
 */
data class SubmissionHistoryEntry(
    val id: String = "",
    val historyType: HistoryType = HistoryType.HISTORY_EVENT_UNSPECIFIED,
    val record: SubmissionHistoryRecord = SubmissionHistoryRecord(),
    val createdAt: String = ""
)

/**
 * The message of a history entry: the submission status, the action taken, the text, the teacher's
 * feedback, the author and the attachments.
 */
data class SubmissionHistoryRecord(
    val status: MessagePritaVoStatus = MessagePritaVoStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    val feedback: String = "",
    val content: String = "",
    val author: String = "",
    val action: PublishState = PublishState.PUBLISHED,
    val attachments: List<Attachment> = emptyList()
)
