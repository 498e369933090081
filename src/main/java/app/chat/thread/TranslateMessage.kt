/*
 * Requests a translation of one message into the target language and reports it as a flow of
 * UiState: Loading first, then either Success with a TranslatedMessageContent or Error.
 */
package app.chat.thread

import app.chat.dto.TranslateMessageRequest
import app.chat.model2.TranslatedMessageContent
import app.common.UiState
import app.network4.getResource
import app.util.AppUtils.Companion.intValueOrZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TranslateMessage(
    private val repository: MessagesThreadRepository,
    private val messageId: String,
    private val targetLanguage: String,
) {

    suspend operator fun invoke(): Flow<UiState<TranslatedMessageContent?>> = flow {
        emit(UiState.Loading(null))
        val response = getResource {
            repository.api.translateMessage(
                messageId,
                TranslateMessageRequest(
                    messageId, targetLanguage
                )
            )
        }
        // A null data payload still yields Success, with an empty id and empty content.
        if (response is UiState.Success){
            val data = response.data
            emit(UiState.Success(
                TranslatedMessageContent(
                    messageId = data?.messageId ?: "",
                    content = data?.content ?: "",
                )
            ))
        }
        // Any other state from getResource emits nothing after Loading.
        if (response is UiState.Error){
            // The error is rebuilt with null data, an empty message when none is given, and the
            // code passed through intValueOrZero.
            emit(UiState.Error(
                data = null,
                message = response.message ?: "",
                errorCode = intValueOrZero(response.errorCode)
            ))
        }

    }
}
