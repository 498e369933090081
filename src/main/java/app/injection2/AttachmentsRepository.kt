/*
 * Wraps the attachment Service calls in cold flows of UiState. Creating attachment metadata and
 * uploading a file each emit Loading and then whatever getResource returns, all on the IO
 * dispatcher. Deleting builds its own Success or Error states from the raw response instead of
 * using getResource.
 */
package app.injection2

import app.attachments.model.CreateAttachmentRequest
import app.attachments.model.CreateAttachmentResponse
import app.common.UiState
import app.network4.getResource
import app.util.intValueOrZero
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AttachmentsRepository(val api: Service) {

    fun uploadAttachment(
        sectionName: String,
        createAttachmentRequestDTO: CreateAttachmentRequest
    ): Flow<UiState<CreateAttachmentResponse?>> = flow<UiState<CreateAttachmentResponse?>> {
        emit(UiState.Loading<CreateAttachmentResponse?>(null))
        val response = getResource {
            val body = createAttachmentRequestDTO
            api.createAttachments(sectionName, body)
        }
        emit(response)
    }.flowOn(Dispatchers.IO)

    fun uploadFileToAWS(
        file: File,
        url: String,
        contentType: String?
    ): Flow<UiState<Any>> = flow<UiState<Any>> {
        // The Loading payload is a throwaway Any, since this flow carries no typed data.
        emit(UiState.Loading<Any>(Any())) // show progress in ui

        val response = getResource {
            // A null or unparsable content type leaves the body without a media type.
            val requestBody = file.asRequestBody(contentType?.toMediaTypeOrNull())
            api.putToUrl(url, requestBody)

        }
        emit(response)
    }.flowOn(Dispatchers.IO)

    fun deleteAttachments(
        sectionName: String,
        attachmentsIds: List<String>
    ): Flow<UiState<Any>> {
        return flow {
            val response = try {
                // The id list goes out as a single query value in List.toString form.
                api.deleteAttachments(sectionName, attachmentsIds.toString())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emit(
                    UiState.Error<Any>(Any(), e.message.orEmpty(), 0)
                )
                return@flow
            }
            if (response.isSuccessful) {
                emit(
                    UiState.Success(
                        Any()
                    )
                )
                return@flow
            }
            val body = response.raw()
            val message = body.message
            // A failed response reports the message and code from the HTTP status line.
            val code = body.code.intValueOrZero()

            emit(
                UiState.Error<Any>(Any(), message.orEmpty(), code)
            )
        }
    }
}
