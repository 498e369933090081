/*
 * Submits the assignment form. submitForm folds the current attachments and draft text into
 * formState, converts it to a request, and collects the submission flow with SubmitFormCollector.
 * The collector turns isLoading on for states that are neither success nor error. On success it
 * turns isLoading off and emits Navigate. On an error state it throws, which ends collection.
 */
package app.pritavo

import androidx.lifecycle.viewModelScope
import app.common.UiState
import app.submitassignment.SubmitAssignmentFlow
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SubmitFormLambda(private val viewModel: SubmitAssignmentViewModel) {

    class SubmitFormCollector(private val viewModel: SubmitAssignmentViewModel) : FlowCollector<UiState<Any>> {
        override suspend fun emit(uiState: UiState<Any>) {
            if (uiState is UiState.Success) {
                // This runs as its own coroutine so that the collector returns without waiting on
                // the emit.
                viewModel.viewModelScope.launch {
                    viewModel.messageChannel.emit(SubmitAssignmentViewModel.ViewEvent.Navigate)
                }
                viewModel.isLoading.value = false
            }
            if (uiState !is UiState.Error && uiState !is UiState.Success) {
                viewModel.isLoading.value = true
            }
            if (uiState is UiState.Error) {
                // Thrown so that submitForm's catch shows the error message
                throw IllegalStateException(uiState.message)
            }
        }
    }

    suspend fun submitForm() {
        try {
            var updatedSubmission = viewModel.formState
            val response = viewModel.draftMessage.value

            updatedSubmission = updatedSubmission.copy(
                attachments = viewModel.teacherState.value,
                response = response ?: ""
            )
            viewModel.formState = updatedSubmission
            SubmitAssignmentFlow(viewModel.submitAssignmentRepository,
                AttachmentDataMapper.toAssignmentSubmission(updatedSubmission)).submitAssignment()
                .flowOn(Dispatchers.IO)
                .collect(SubmitFormCollector(viewModel))
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so that it stops the coroutine instead of showing the
            // submission error.
            throw exception
        } catch (exception: Exception) {
            viewModel.showError(R.string.submit_assignment_error)
        }
    }
}
