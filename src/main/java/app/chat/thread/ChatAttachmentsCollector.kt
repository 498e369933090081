/*
 * Emits Loading, then fetches one page of a thread's messages, filtered to attachments and
 * starting from the given page token. A successful result is mapped to a chat page and emitted as
 * Success, and a failure is emitted as Error.
 */
package app.chat.thread

import app.chat.model2.ChatThreadMessagesList
import app.common.UiState
import app.network4.getResource
import app.util.AppUtils.Companion.intValueOrZero
import chat.api.ChatUtils
import kotlinx.coroutines.flow.FlowCollector

class ChatAttachmentsCollector(
    private val repository: MessagesThreadRepository,
    private val id: String,
    private val endId: String
) : suspend (FlowCollector<UiState<ChatThreadMessagesList?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiState<ChatThreadMessagesList?>>) {
        collector.emit(UiState.Loading(null))

        val uiState = getResource {
            ChatUtils.fetchMessagesWithDefaults(
                api = repository.api,
                chatThreadId = id,
                nextPageToken = endId,
                filter = "MESSAGES_FILTER_ATTACHMENTS"
            )
        }

        // Only Success and Error lead to a second emission, so any other result leaves the
        // collector with just Loading.
        if (uiState is UiState.Success) {
            val page = repository.mapper.toChatPage(uiState.data)
            collector.emit(UiState.Success(page))
        }
        if (uiState is UiState.Error) {
            // A missing message becomes an empty string and the error code goes through
            // intValueOrZero, so the Error state gets non-null values.
            collector.emit(
                UiState.Error(
                    null,
                    uiState.message.orEmpty(),
                    intValueOrZero(uiState.errorCode),
                    0
                )
            )
        }
    }
}
