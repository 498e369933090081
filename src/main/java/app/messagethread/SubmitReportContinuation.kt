/*
 * Turns a report-submission result into resendStatus. Success or Error is posted and the search
 * flag is cleared, while any other state changes nothing.
 */
package app.messagethread

import app.common.UiState

internal fun MessagesThreadViewModel.submitReport(result: UiState<*>) {
    when (result) {
        is UiState.Success -> {
            resendStatus.postValue(MessagesThreadViewModel.ResendStatus.Success)
            isSearching.value = false
        }
        is UiState.Error -> {
            resendStatus.postValue(MessagesThreadViewModel.ResendStatus.Error)
            isSearching.value = false
        }
        else -> {}
    }
}
