/*
 * Handles each state of the photo registration flow that AttachmentsDialogViewModel feeds into
 * run. On Success it maps the response and decodes the picked stream into a bitmap. It re-encodes
 * the bitmap as JPEG at quality 100 into saveDirectory/fileName and uploads that file to the
 * presigned_url. PhotoAttachmentCollector then records the attachment and refreshes the flags.
 * Error states show the error, and other states set loading.
 */
package app.attachments4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.attachments.model.CreateAttachmentResponse
import app.common.UiState
import com.branelor.attachments.provider.domain.Attachment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector

class CreatePhotoAttachment(
    private val viewModel: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val saveDirectory: String?
) {
    suspend fun run(state: UiState<CreateAttachmentResponse?>) {
        if (state is UiState.Success) {
            val attach = viewModel.mapper.toAttachment(state.data)
            // Without a stream, or when writing fails, finalFile is null and no upload starts.
            val finalFile = if (stream != null) {
                val bitmap = BitmapFactory.decodeStream(stream)
                try {
                    // A null saveDirectory gives a path that starts with the separator, so the
                    // file is placed at the root.
                    val dir = saveDirectory ?: ""
                    val imageFile = File(dir + File.separator + fileName)
                    try {
                        imageFile.createNewFile()

                        val byteArrayOutputStream = ByteArrayOutputStream()
                        // The image is always re-encoded as JPEG, while the MIME type sent with
                        // the upload is still derived from fileName.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                        val byteArray = byteArrayOutputStream.toByteArray()

                        FileOutputStream(imageFile).use { fos ->
                            fos.write(byteArray)
                            fos.flush()
                        }
                    } catch (e: Exception) {
                        // no file is returned when writing it fails
                        throw e
                    }
                    imageFile
                } catch (e: Exception) {
                    viewModel.showError()
                    null
                }
            } else {
                null
            }

            finalFile?.let {
                viewModel.repository.uploadFileToAWS(it, attach.presigned_url, viewModel.getMimeType(fileName))
                    .collect(PhotoAttachmentCollector(viewModel, attach))
            }
        }

        // A Success matches neither branch, so it never sets loading here. Loading is cleared by
        // showSuccess or showError.
        if (state is UiState.Error) {
            viewModel.showError()
        } else if (state !is UiState.Success) {
            viewModel.loading.postValue(true)
        }
    }

    private class PhotoAttachmentCollector(
        private val viewModel: AttachmentsDialogViewModel,
        private val attach: Attachment
    ) : FlowCollector<UiState<Any>> {
        override suspend fun emit(value: UiState<Any>) {
            if (value is UiState.Success) {
                viewModel.attachments.value?.add(attach)
                viewModel.newAttachment.value = attach
                viewModel.updateSelectionFlags(viewModel.attachments.value)
                viewModel.showSuccess()
            } else if (value is UiState.Error) {
                viewModel.showError()
            } else {
                viewModel.loading.postValue(true)
            }
        }
    }
}
