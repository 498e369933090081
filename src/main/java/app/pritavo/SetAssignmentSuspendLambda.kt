/*
 * Collects the loading states of one assignment from a MenuLoader built on the view model's
 * assignments repository and pushes the result into the view model. An error state shows a loading
 * error message, a success state is mapped, and any other state is ignored. On success the domain
 * assignment, its teacher, its submission and the submission content are converted into nested UI
 * models with localized labels and formatted dates. The view model's assignment, form, action,
 * submit, title and sending states are then set from that data. invokeSuspend suspends until the
 * flow finishes, and each emission is handled in the order it arrives.
 */
package app.pritavo

import app.assignments.Assignment
import app.attachments.AttachmentUI
import app.attachments.FileType
import app.common.UiState
import app.util.AppUtils.Companion.formatDateDisplay
import app.util.AppUtils.Companion.formatTimestampOrUnknown
import app.util.resolveUrl
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ContentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.flow.FlowCollector
import menu.repository.MenuLoader
import submissions.AssignmentSubmissionUI

/**
 * Holds the target view model and the id to load. invokeSuspend must run inside a coroutine,
 * because collecting the flow suspends.
 */
internal class SetAssignmentSuspendLambda(val viewModel: SubmitAssignmentViewModel, val assignmentId: String) {

    suspend fun invokeSuspend(): Unit {
        // A new MenuLoader is created on each call. collect passes every emitted state to
        // AssignmentCollector.emit and returns only when the flow completes or the coroutine is
        // cancelled.
        MenuLoader(viewModel.assignmentsRepository, assignmentId).resultFlow.collect(AssignmentCollector(viewModel))
    }

    /**
     * Receives its own viewModel argument. The call in invokeSuspend passes the same view model
     * that the outer class holds.
     */
    inner class AssignmentCollector(val viewModel: SubmitAssignmentViewModel) : FlowCollector<UiState<Assignment>> {

        override suspend fun emit(value: UiState<Assignment>) {
            handleState(value);
        }

        suspend fun handleState(state: UiState<Assignment>) {
            // Loading and any other non-terminal state leave the view model untouched, so what was
            // shown before stays visible.
            when (state) {
                is UiState.Error -> viewModel.showError(R.string.loading_error)
                is UiState.Success -> handleSuccess(state.data)
                else -> Unit
            }
        }

        private suspend fun handleSuccess(assignment: Assignment) {
            val mapper = viewModel.mapper
            val application = viewModel.application
            val due = application.getString(R.string.due_date)
            val created = application.getString(R.string.created_date)
            val turnedIn = application.getString(R.string.turned_in_date)
            val teacher = TeacherUI(assignment.teacher.id, assignment.teacher.firstName, assignment.teacher.lastName, assignment.teacher.avatarUrl, assignment.teacher.userId)
            // Each link string fills the first three AttachmentUI fields and is typed as LINK.
            // Links come first and mapped file attachments follow, so 2 links and 3 files give 5
            // items, with the links at indices 0 and 1.
            val attachments = assignment.links.map { AttachmentUI(it, it, it, FileType.LINK.name) }.plus(mapper.toAttachmentItems(assignment.attachments))

            val submission = assignment.submission
            val content = submission.content

            val contentUi = ContentUI(
                id = content.id,
                content = content.content,
                feedback = content.feedback,
                version = content.version,
                createdAt = content.createdAt,
                turnedAt = content.turnedAt,
                attachments = mapper.toAttachmentItems(content.attachments)
            )

            // The same turnedInAt timestamp feeds two formatters, one for the date field and one
            // for the time field, and the raw value is kept too. studentName joins first and last
            // name with a single space.
            val submissionUi = SubmissionUI(
                id = submission.id,
                assignmentId = submission.assignmentId,
                classId = submission.classId,
                reviewed = submission.reviewed,
                turnedIn = submission.turnedIn,
                grade = submission.grade,
                draftGrade = submission.draftGrade,
                createdAt = submission.createdAt,
                updatedAt = submission.updatedAt,
                turnedInAtFormat = turnedIn,
                turnedInDate = submission.turnedInAt.formatTimestampOrUnknown(false),
                turnedInTime = submission.turnedInAt.formatDateDisplay(),
                turnedInAt = submission.turnedInAt,
                reviewedAt = submission.reviewedAt,
                feedback = submission.comment,
                content = contentUi,
                studentId = submission.studentId,
                studentName = submission.firstName + " " + submission.lastName
            )


            // attachments here already holds the links merged with the files, while links also
            // keeps the raw link strings on their own.
            val assignmentUI =  AssignmentUI(
                id = assignment.id,
                classId = assignment.classId,
                teacher = teacher,
                updatedAt = assignment.updatedAt,
                districtId = assignment.districtId,
                title = assignment.title,
                studentsIds = assignment.studentsIds,
                attachments = attachments,
                links = assignment.links,
                instructions = assignment.instructions,
                assignmentType = assignment.assignmentType,
                assignMode = assignment.assignMode,
                state = assignment.state,
                dueDateAtFormat = due,
                dueDate = assignment.dueDate.formatTimestampOrUnknown(false),
                dueTime = assignment.dueDate.formatDateDisplay(),
                maxPoints = assignment.maxPoints,
                createdAtFormat = created,
                createdDate = assignment.createdAt.formatTimestampOrUnknown(false),
                createdTime = assignment.createdAt.formatDateDisplay(),
                scheduledAt = assignment.scheduledAt,
                fileRequired = assignment.fileRequired,
                submission = submissionUi
            )

            // The state is assigned once, with file names already rewritten, so observers never
            // see the unrewritten list. Items whose previewType is not 1 are rebuilt with their
            // own file name.
            viewModel.assignmentState.value = assignmentUI.copy(
                attachments = assignmentUI.attachments.map {
                    // attachments of preview type 1 take their file name from the resolved url
                    if (it.previewType == 1) {
                        AttachmentUI.withFileName(it, it.url.resolveUrl())
                    } else {
                        AttachmentUI.withFileName(it, it.fileName)
                    }
                }
            )
            viewModel.assignmentDueDate = assignment.dueDate
            // The form is prefilled with the existing submission id and its content text.
            viewModel.formState = AssignmentSubmissionUI(
                assignment.submission.id,
                assignment.submission.content.content)
            // A file-required assignment uses the Submit mode, and any other assignment uses
            // MarkAsDone.
            viewModel.action.value = if (assignment.fileRequired) SubmitMode.Submit else SubmitMode.MarkAsDone
            val isTurnedIn = assignment.submission.turnedIn
            // The guardian flag is read once from the current auth user when the success state
            // arrives.
            val isGuardian = viewModel.authRepository.authUser.value.isGuardian()
            // For guardians submitEnabled is not written, so it keeps its earlier value.
            if (!isGuardian) {
                viewModel.submitEnabled.value = isTurnedIn
            }
            // A guardian, or a student whose work is already turned in, gets the view title. For
            // example, a non-guardian with turnedIn false gets the submit title.
            viewModel.titleState.value = application.getString(
                if (isGuardian || isTurnedIn) R.string.view_assignment else R.string.submit_assignment
            )
            viewModel.isSending.value = assignment.isTranslated
        }
    }
}
