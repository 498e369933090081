/*
 * Cold flow that sends one submission's content and attachment ids to the API and reports progress
 * as UI states. It emits Loading first, then either an empty Success or an Error carrying the
 * response's data and code.
 */
package app.submitassignment

import app.common.UiState
import app.network4.getResource
import app.util.intValueOrZero
import kotlinx.coroutines.flow.flow
import domain.AssignmentSubmission
import feedback.dto.UpdateSubmissionContentDTO

class SubmitAssignmentFlow(
    private val repository: SubmitAssignmentRepository,
    private val assignmentSubmission: AssignmentSubmission
) {

    fun submitAssignment() = flow {
        emit(UiState.Loading(Any()))
        // The response is checked only for Success and Error. Any other state leaves Loading as
        // the last emission.
        val response = getResource {
            repository.mapper.run {
                repository.api.updateSubmissionContent(
                    assignmentSubmission.submissionId,
                    UpdateSubmissionContentDTO(
                        assignmentSubmission.submissionId,
                        assignmentSubmission.content,
                        assignmentSubmission.attachmentIds
                    )
                )
            }
        }
        if (response is UiState.Success) {
            response.data.let {
                // The response data is dropped, so collectors get a bare Success.
                emit(UiState.Success(Any()))
            }
        }
        if (response is UiState.Error) {
            emit(
                UiState.Error(
                    data = response.data,
                    errorCode = response.errorCode.intValueOrZero()
                )
            )
        }
    }
}
