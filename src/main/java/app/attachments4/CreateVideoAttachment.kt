/*
 * Registers a video with the repository under the view model's folderId and reports the result
 * through the view model's messages.
 */
package app.attachments4

import app.attachments.model.CreateAttachmentRequest
import app.attachments.model.CreateAttachmentResponse
import app.common.UiState
import kotlinx.coroutines.flow.FlowCollector

class CreateVideoAttachment(
    private val viewModel: AttachmentsDialogViewModel,
    private val fileName: String
) {
    suspend fun run() {
        val folder = viewModel.folderId.value
        val request = CreateAttachmentRequest(fileName, viewModel.getMimeType(fileName))
        viewModel.repository.uploadAttachment(folder ?: "", request)
            .collect(VideoAttachmentCollector(viewModel))
    }

    private class VideoAttachmentCollector(
        private val viewModel: AttachmentsDialogViewModel
    ) : FlowCollector<UiState<CreateAttachmentResponse?>> {
        /**
         * Only Success and Error are handled. No file is uploaded, nothing is added to
         * attachments, and in-progress states leave loading unchanged.
         */
        override suspend fun emit(value: UiState<CreateAttachmentResponse?>) {
            if (value is UiState.Success) {
                viewModel.showSuccess()
            } else if (value is UiState.Error) {
                viewModel.showError()
            }
        }
    }
}
