/*
 * Turns an unflag result into sendResult. Success or Error is posted and isSearching is cleared,
 * while any other UiState is ignored.
 */
package app.messagethread

import app.common.UiState

internal fun MessagesThreadViewModel.unflagMessage(result: UiState<*>) {
    when (result) {
        is UiState.Success -> {
            sendResult.postValue(MessagesThreadViewModel.ResendStatus.Success)
            isSearching.value = false
        }
        is UiState.Error -> {
            sendResult.postValue(MessagesThreadViewModel.ResendStatus.Error)
            isSearching.value = false
        }
        else -> {}
    }
}
