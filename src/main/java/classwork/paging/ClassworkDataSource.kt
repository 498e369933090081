package classwork.paging

import app.attachments.AttachmentMapper
import app.attachments.AttachmentUI
import app.classroom2.StreamItem
import app.classroom2.StreamList
import app.classroom2.StudentSubmissionStatus
import assignment.SubmissionStatus
import app.classwork.ui.AttachmentsUiMapperHolder
import app.mapper.AttachmentFetchFlow
import app.mapper.PostsRepository
import app.pagination.TokenBaseListDataSource
import app.util.AppUtils
import app.util.isBeforeNow
import app.util.orDefaultZero
import app.util.resolveUrl
import assignment.AssignmentItem
import kotlinx.coroutines.flow.Flow

/**
 * Pages classwork stream items by continuation token and maps each stream message to an assignment
 * or assessment UI item. The filter name is passed unchanged to every page fetch.
 */
class ClassworkDataSource(
    val mapper: AttachmentsUiMapperHolder,
    val repository: PostsRepository,
    private val filterName: String?,
) : TokenBaseListDataSource<StreamList, AssignmentItem>() {

    override fun getNextPageToken(data: StreamList): String{
        return data.nextPageToken
    }
    override fun getTotalCount(data: StreamList): Int{
        return data.totalCount.orDefaultZero()
    }

    override suspend fun processUIListedElements(list: List<AssignmentItem>): List<AssignmentItem> {
        return list.map { message ->
            when (message) {
                is AssignmentItem.AssignmentUI2 -> {
                    // Rebuilds the item rather than changing it so that only the attachment file
                    // names differ. Every other field is copied as it is.
                    val attachments = message.attachments.map {
                        // previewType 1: the file name is taken from the attachment URL
                        val fileName  = if(it.previewType == 1){
                            it.url.orEmpty().resolveUrl()
                        }else it.fileName

                        AttachmentUI.withFileName(it,fileName)
                    }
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
                    // Assessment items have no attachments, so they pass through unchanged.
                    message
                }
            }
        }

    }

    /**
     * The page argument is the token from the previous response, not a page number.
     */
    override fun fetchPage(limit: Int, page: String): Flow<StreamList> {
        return AttachmentFetchFlow(repository, page, limit, filterName).flow
    }
    override fun toItems(data: StreamList): List<AssignmentItem> {
        return  data.streamList.map { streamWithMessage ->
            val message = streamWithMessage.message
            when (message) {
                is StreamItem.StreamAssignment -> {
                    val attachments = message.attachments.map {
                        AttachmentMapper.toAttachmentUi(it)
                    }
                    AssignmentItem.AssignmentUI2(
                        id = message.id,
                        title = message.title,
                        instructions = message.instructions,
                        attachments = attachments,
                        maxPoints = message.maxPoints,
                        dueOn = AppUtils.parseIsoCalendar(message.dueDate),
                        isOverdue = !message.submission.turnedIn && AppUtils.parseIsoCalendar(
                            message.dueDate
                        ).isBeforeNow(),
                        submission = AssignmentItem.SubmissionUI2(
                            grade = message.submission.grade,
                            status = when (message.submission.status) {
                                SubmissionStatus.NONE -> AssignmentItem.SubmissionStatus.NONE
                                // An unrecognized status is shown the same as no submission, so
                                // new server values do not break the mapping.
                                SubmissionStatus.UNRECOGNIZED -> AssignmentItem.SubmissionStatus.NONE
                                SubmissionStatus.SUBMITTED -> AssignmentItem.SubmissionStatus.TURNED_IN
                                // UNSUBMITTED is shown as turned in, the same as SUBMITTED.
                                SubmissionStatus.UNSUBMITTED -> AssignmentItem.SubmissionStatus.TURNED_IN
                                SubmissionStatus.RESUBMISSION_REQUESTED -> AssignmentItem.SubmissionStatus.RESUBMISSION_REQUIRED
                                // UNGRADED, TEACHER_REVIEWED and RETURNED all show as graded.
                                SubmissionStatus.UNGRADED -> AssignmentItem.SubmissionStatus.GRADED
                                SubmissionStatus.TEACHER_REVIEWED -> AssignmentItem.SubmissionStatus.GRADED
                                SubmissionStatus.RETURNED -> AssignmentItem.SubmissionStatus.GRADED
                            }
                        ),
                        isTranslated = message.isTranslated
                    )
                }

               is  StreamItem.StreamAssessment-> {
                    // Missing numbers default to zero, so an absent score reads as 0 out of 0.
                    AssignmentItem.AssessmentUI(
                        id = message.id,
                        maxPoints = message.maxPoints.orDefaultZero(),
                        grade = message.submission.grade.orDefaultZero(),
                        questionsDue = message.questionCount.orDefaultZero(),
                        dueOn = AppUtils.parseIsoCalendar(message.dueOn),
                        submittedOn = AppUtils.parseIsoCalendar(message.submission.submittedOn),
                        gradedOn = AppUtils.parseIsoCalendar(message.submission.gradedOn ),
                        status = when (message.submission.status) {
                            StudentSubmissionStatus.NOT_STARTED -> AssignmentItem.AssessmentStatus.NONE
                            // An unspecified status is treated like not started.
                            StudentSubmissionStatus.ASSESSMENT_STUDENT_SUBMISSION_STATUS_UNSPECIFIED -> AssignmentItem.AssessmentStatus.NONE
                            StudentSubmissionStatus.STARTED -> AssignmentItem.AssessmentStatus.STARTED
                            StudentSubmissionStatus.SUBMITTED -> AssignmentItem.AssessmentStatus.TURNED_IN
                            StudentSubmissionStatus.MARKED -> AssignmentItem.AssessmentStatus.GRADED
                            StudentSubmissionStatus.RELEASED -> AssignmentItem.AssessmentStatus.GRADED
                        },
                        isOverdue = message.submission.submittedOn.isEmpty() &&
                                AppUtils.parseIsoCalendar(message.dueOn).isBeforeNow(),
                        title = message.title,
                        instructions = message.instructions,
                        isTranslated = message.isTranslated
                    )
                }else -> throw NotImplementedError("An operation is not implemented.")
            }
        }
    }

}
