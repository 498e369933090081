package app.forms2

import app.common.UiState

class SubmitFormAction(val viewModel: FormsViewModel) {

    suspend operator fun invoke(status: UiState<Any>) {
        // Loading states only go to the status stream, not to the result.
        if (status !is UiState.Loading) {
            // The result stream holds only final states, which the submit-button observer relies
            // on to stop its loading animation.
            viewModel.mutableResult.value = status
        }
        viewModel.mutableStatus.value = status
    }
}
