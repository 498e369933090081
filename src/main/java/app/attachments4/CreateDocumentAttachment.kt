/*
 * Uploads a document in two stages. First it registers the file with the repository under the view
 * model's folderId. On success it maps the response to an Attachment, writes the picked stream to
 * directory/fileName, and uploads that file to the attachment's presigned_url. Each stage has its
 * own FlowCollector, which turns Error into showError and any other non-success state into
 * loading. Only after the second stage succeeds is the attachment added and the selection flags
 * refreshed.
 */
package app.attachments4

import app.attachments.model.CreateAttachmentRequest
import app.attachments.model.CreateAttachmentResponse
import app.common.UiState
import com.branelor.attachments.provider.domain.Attachment
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector
import kotlin.io.use

class CreateDocumentAttachment(
    private val viewModel: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val directory: String?
) {
    suspend fun run() {
        val folder = viewModel.folderId.value ?: ""
        val request = CreateAttachmentRequest(fileName, viewModel.getMimeType(fileName))
        viewModel.repository.uploadAttachment(folder, request)
            .collect(DocumentUploadCollector(viewModel, stream, directory, fileName))
    }

    private class DocumentUploadCollector(
        private val viewModel: AttachmentsDialogViewModel,
        private val stream: InputStream?,
        private val directory: String?,
        private val fileName: String
    ) : FlowCollector<UiState<CreateAttachmentResponse?>> {
        override suspend fun emit(value: UiState<CreateAttachmentResponse?>) {
            when (value) {
                is UiState.Success -> {
                    val response = value.data
                    val attachment = viewModel.mapper.toAttachment(response)
                    // With no stream the copy is skipped, and the upload below reads whatever file
                    // already exists at that path.
                    if (stream != null) {
                        val outputPath = "$directory/$fileName"
                        // use closes both the picked input and the output file, even if the copy
                        // throws.
                        stream.use { input ->
                            FileOutputStream(outputPath).use { output ->
                                input.copyTo(output)
                            }
                        }
                    }

                    val file = File("$directory/$fileName")
                    // This flow is collected inside emit, so handling of the outer flow waits
                    // until the file upload flow completes.
                    viewModel.repository.uploadFileToAWS(file, attachment.presigned_url, viewModel.getMimeType(fileName))
                        .collect(AttachmentResultCollector(viewModel, attachment))
                }

                is UiState.Error -> {
                    viewModel.showError()
                }

                else -> {
                    // Any state that is neither Success nor Error is treated as in progress.
                    viewModel.loading.postValue(true)
                }
            }
        }

        private class AttachmentResultCollector(
            private val viewModel: AttachmentsDialogViewModel,
            private val attachment: Attachment
        ) : FlowCollector<UiState<Any>> {
            override suspend fun emit(value: UiState<Any>) {
                when (value) {
                    is UiState.Success -> {
                        // The add happens in place, so observers of attachments are not notified;
                        // newAttachment is the change signal.
                        viewModel.attachments.value?.add(attachment)
                        viewModel.newAttachment.value = attachment
                        viewModel.updateSelectionFlags(viewModel.attachments.value)
                        viewModel.showSuccess()
                    }

                    is UiState.Error -> {
                        viewModel.showError()
                    }

                    else -> {
                        viewModel.loading.postValue(true)
                    }
                }
            }
        }
    }
}
