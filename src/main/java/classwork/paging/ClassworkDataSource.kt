/*
 * Supplies token-paged classwork lists: fetchPage requests one page for a token, limit and filter
 * name, toItems turns the returned StreamList into UI items, and transform rebuilds those items
 * with resolved attachment file names. The next token and the total count are read from each
 * StreamList through extractKey and extractPosition. Assignments and assessments are the two kinds
 * handled; their submission states are folded into fewer UI states. Overdue flags are computed
 * here from the parsed due dates and submission data.
 */
package classwork.paging

import app.attachments.AttachmentMapper
import app.attachments.AttachmentUI
import app.classroom2.StreamItem
import app.classroom2.StreamList
import app.classroom2.CourseSubmissionStatus
import app.classroom2.SubmissionStatus
import app.classwork.ui.AttachmentsUiMapperHolder
import app.mapper.AttachmentFetchFlow
import app.mapper.PostsRepository
import app.pagination.TokenBaseListDataSource
import app.util.AppUtils
import app.common.UiState
import app.util.AppUtils.Companion.isInPast
import app.util.AppUtils.Companion.orDefaultZero
import app.util.AppUtils.Companion.parseIsoCalendar
import app.util.resolveUrl
import assignment.AssignmentItem
import kotlinx.coroutines.flow.Flow

/**
 * filterName is passed with every page request, so one instance serves a single filter.
 */
class ClassworkDataSource(
    val mapper: AttachmentsUiMapperHolder,
    val repository: PostsRepository,
    private val filterName: String,
) : TokenBaseListDataSource<AssignmentItem, StreamList>() {

    /**
     * The page's nextPageToken is handed back as the key for requesting the following page.
     */
    override fun extractKey(data: StreamList): String{
        return data.nextPageToken
    }
    /**
     * The page's totalCount is reported as the position.
     */
    override fun extractPosition(data: StreamList): Int{
        return data.totalCount
    }

    /**
     * Returns a list of the same length and order; only assignments are rebuilt, while assessments
     * pass through as the same objects.
     */
    override suspend fun transform(list: List<AssignmentItem>): List<AssignmentItem> {
        return list.map { message ->
            when (message) {
                is AssignmentItem.AssignmentUI2 -> {
                    val attachments = message.attachments.map {
                        // previewType 1: the file name is taken from the attachment URL
                        val fileName  = if(it.previewType == 1){
                            it.url.orEmpty().resolveUrl()
                        }else it.fileName

                        AttachmentUI.withFileName(it,fileName)
                    }
                    // Every other field is copied over as it is, so only the attachments differ
                    // from the input item.
                    AssignmentItem.AssignmentUI2(
                        id = message.id,
                        title = message.title,
                        instructions = message.instructions,
                        attachments = attachments,
                        maxPoints = message.maxPoints,
                        dueOn = message.dueOn,
                        isOverdue = message.isOverdue,
                        submission = message.submission,
                        isTranslated = message.isTranslated
                    )
                }
                is AssignmentItem.AssessmentUI -> {
                    message
                }
            }
        }

    }

    /**
     * A new AttachmentFetchFlow is built on each call, so each page request gets its own flow.
     */
    override fun fetchPage(limit: Int, page: String): Flow<UiState<StreamList>> {
        return AttachmentFetchFlow(repository, page, limit, filterName).resultFlow
    }
    /**
     * Any message that is neither an assignment nor an assessment throws NotImplementedError,
     * which fails mapping of the whole page and not just that entry.
     */
    override fun toItems(data: StreamList): List<AssignmentItem> {
        return  data.streamList.map { streamWithMessage ->
            val message = streamWithMessage.message
            when (message) {
                is StreamItem.StreamAssignment -> {
                    val attachments = message.attachments.map {
                        AttachmentMapper.toAttachmentUi(it)
                    }
                    // An assignment is overdue only when it is not turned in and its parsed due
                    // date is in the past; for example, due yesterday with turnedIn false gives
                    // true, while turning it in clears the flag whatever the date.
                    AssignmentItem.AssignmentUI2(
                        id = message.id,
                        title = message.title,
                        instructions = message.instructions,
                        attachments = attachments,
                        maxPoints = message.maxPoints,
                        dueOn = message.dueDate.parseIsoCalendar(),
                        isOverdue = !message.submission.turnedIn &&
                            message.dueDate.parseIsoCalendar().isInPast(),
                        submission = AssignmentItem.AssignmentSubmissionUI(
                            grade = message.submission.grade,
                            status = when (message.submission.status) {
                                // This when has no else branch, so it must list every
                                // SubmissionStatus value, and a new value has to be added here.
                                SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED -> AssignmentItem.Status.NONE
                                // A created submission is shown the same as no submission.
                                SubmissionStatus.SUBMISSION_STATUS_CREATED -> AssignmentItem.Status.NONE
                                SubmissionStatus.SUBMISSION_STATUS_SUBMITTED -> AssignmentItem.Status.TURNED_IN
                                // RESUBMITTED is shown as turned in, the same as SUBMITTED.
                                SubmissionStatus.SUBMISSION_STATUS_RESUBMITTED -> AssignmentItem.Status.TURNED_IN
                                // REVIEWED maps to RESUBMISSION_REQUIRED, not to a graded state.
                                SubmissionStatus.SUBMISSION_STATUS_REVIEWED -> AssignmentItem.Status.RESUBMISSION_REQUIRED
                                // GRADED, PUBLISHED and DONE all show as graded.
                                SubmissionStatus.SUBMISSION_STATUS_GRADED -> AssignmentItem.Status.GRADED
                                SubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> AssignmentItem.Status.GRADED
                                SubmissionStatus.SUBMISSION_STATUS_DONE -> AssignmentItem.Status.GRADED
                            }
                        ),
                        isTranslated = message.isTranslated
                    )
                }

               is  StreamItem.StreamAssessment-> {
                    // Missing maxPoints, grade and questionCount become zero through
                    // orDefaultZero. Overdue means submittedOn is empty and the due date is in the
                    // past, so with no submittedOn and a due date last week it is true even while
                    // the status is STARTED.
                    AssignmentItem.AssessmentUI(
                        id = message.id,
                        maxPoints = message.maxPoints.orDefaultZero(),
                        grade = message.submission.grade.orDefaultZero(),
                        questionCount = message.questionCount.orDefaultZero(),
                        dueOn = message.dueOn.parseIsoCalendar(),
                        submittedOn = message.submission.submittedOn.parseIsoCalendar(),
                        gradedOn = message.submission.gradedOn.parseIsoCalendar(),
                        submissionStatus = when (message.submission.status) {
                            // As with assignments, there is no else branch, so every
                            // CourseSubmissionStatus value must be listed; GRADED and PUBLISHED
                            // both show as GRADED.
                            CourseSubmissionStatus.SUBMISSION_STATUS_CREATED -> AssignmentItem.AssessmentStatus.NONE
                            // An unspecified status is treated like created (not started).
                            CourseSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED -> AssignmentItem.AssessmentStatus.NONE
                            CourseSubmissionStatus.SUBMISSION_STATUS_STARTED -> AssignmentItem.AssessmentStatus.STARTED
                            CourseSubmissionStatus.SUBMISSION_STATUS_TURNED_IN -> AssignmentItem.AssessmentStatus.TURNED_IN
                            CourseSubmissionStatus.SUBMISSION_STATUS_GRADED -> AssignmentItem.AssessmentStatus.GRADED
                            CourseSubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> AssignmentItem.AssessmentStatus.GRADED
                        },
                        isOverdue = message.submission.submittedOn.isEmpty() &&
                                message.dueOn.parseIsoCalendar().isInPast(),
                        title = message.title,
                        instructions = message.instructions,
                        isTranslated = message.isTranslated
                    )
                }else -> throw NotImplementedError("An operation is not implemented.")
            }
        }
    }

}
