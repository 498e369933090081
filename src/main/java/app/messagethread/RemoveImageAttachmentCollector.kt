/*
 * Branches on an image-removal UiState, reading data for Success or Error and doing nothing
 * otherwise; collect returns Unit.
 */
package app.messagethread

import app.common.UiState

class RemoveImageAttachmentCollector(
    private val value: UiState<*>,
) {
    fun collect() {
        when (value) {
            is UiState.Success<*> -> value.data
            is UiState.Error<*> -> {
                value.data
            }
            else -> Unit
        }
    }
}
