/*
 * Fetches message pages from the server into the repository when the paged message list runs out,
 * and reports each fetch's progress through loadStateFlow. Each boundary hook starts a coroutine
 * in the given scope that sets Loading, runs a ChatMessagesCollector flow on the IO dispatcher,
 * and hands its results to one of the nested collectors. On Success a collector stores the next
 * page token, inserts the messages and sets Success without data; on Error it copies the message
 * and code into an Error state.
 */
package paging

import androidx.paging.PagedList
import app.chat.model2.ChatThreadMessagesList
import app.chat.thread.ChatMessagesCollector
import app.chat.thread.MessagesThreadRepository
import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.common.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.intValueOrZero

class MessageThreadBoundaryCallback(
    private val coroutineScope: CoroutineScope,
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String
) : PagedList.BoundaryCallback<MessageUI>() {
    /**
     * Null until the first successful fetch, then the server's next page token, or empty when it
     * sent none; both null and empty stop end-of-list loads.
     */
    private var nextCursor: String? = null

    /**
     * Starts as Loading, so observers see a pending state before any fetch runs; Success and Error
     * are later set without data, so only the status reaches observers.
     */
    private val loadState =
            MutableStateFlow<UiState<ChatThreadMessagesList?>>(UiState.Loading<ChatThreadMessagesList?>(null))

    val loadStateFlow: StateFlow<UiState<ChatThreadMessagesList?>> = loadState

    override fun onItemAtEndLoaded(itemAtEnd: MessageUI) {
        coroutineScope.launch {
            // With no cursor there is no further page, and the state stays as it was.
            if (nextCursor.isNullOrEmpty()) {
                return@launch
            }
            // Set only once a fetch will really run, so the early return leaves the last Success
            // or Error visible.
            loadState.value =
                    UiState.Loading<ChatThreadMessagesList?>(null)

            // flowOn moves only the request to the IO dispatcher; the collector, which writes
            // nextCursor and loadState, runs in the scope's context.
            flow(
                    ChatMessagesCollector(repository, chatThreadId, nextCursor.orEmpty())
            ).flowOn(Dispatchers.IO)
                    .collect(ItemAtEndCollector(this@MessageThreadBoundaryCallback))
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: MessageUI) {
        // Items with status 3 never trigger a reload; otherwise reload only before any cursor was received
        if (itemAtFront.status != 3) {
            // For example, a front item with status 1 loaded before any fetch succeeded finds
            // nextCursor null and starts a first-page fetch; once any token, even an empty one, is
            // stored, front loads do nothing.
            when {
                nextCursor == null ->
                    onZeroItemsLoaded()
            }
        }
    }

    /**
     * Loads the first page by passing an empty token, without checking nextCursor, so it runs
     * whenever paging reports an empty list or onItemAtFrontLoaded delegates here.
     */
    override fun onZeroItemsLoaded() {
        coroutineScope.launch {
            loadState.value =
                    UiState.Loading<ChatThreadMessagesList?>(null)

            flow(
                    ChatMessagesCollector(repository, chatThreadId, "")
            ).flowOn(Dispatchers.IO)
                    .collect(ZeroItemsCollector(this@MessageThreadBoundaryCallback))
        }
    }

    /**
     * Handles the results of a next-page fetch; its body is the same as ZeroItemsCollector's.
     */
    class ItemAtEndCollector(
        private val boundaryCallback: MessageThreadBoundaryCallback
    ) :
            FlowCollector<UiState<ChatThreadMessagesList?>> {

        override suspend fun emit(value: UiState<ChatThreadMessagesList?>) =
                emitItems(value)

        private suspend fun emitItems(emit: UiState<ChatThreadMessagesList?>) {
            if (emit is UiState.Success) {
                // Stored before the insert, so the next end-of-list load asks for the following
                // page; a missing token becomes empty and ends forward paging.
                boundaryCallback.nextCursor = emit.data?.nextPageToken.orEmpty()
                // Null data or null messages insert an empty list.
                boundaryCallback.repository.insertMessages(
                        emit.data
                                ?.messages
                                .orEmpty()
                )
                boundaryCallback.loadState.value =
                        UiState.Success<ChatThreadMessagesList?>(null)
            }

            // Any other state, such as Loading, leaves loadState unchanged.
            if (emit is UiState.Error) {
                boundaryCallback.loadState.value =
                        UiState.Error<ChatThreadMessagesList?>(
                                null, emit.message.orEmpty(),
                                intValueOrZero(emit.errorCode)
                        )
            }
        }
    }

    /**
     * Handles the results of the first-page fetch; the token it stores ends the null state that
     * lets onItemAtFrontLoaded start reloads.
     */
    class ZeroItemsCollector(
        private val boundaryCallback: MessageThreadBoundaryCallback
    ) :
            FlowCollector<UiState<ChatThreadMessagesList?>> {

        override suspend fun emit(value: UiState<ChatThreadMessagesList?>) =
                emitItems(value)

        private suspend fun emitItems(emit: UiState<ChatThreadMessagesList?>) {
            if (emit is UiState.Success) {
                boundaryCallback.nextCursor = emit.data?.nextPageToken.orEmpty()
                boundaryCallback.repository.insertMessages(
                        emit.data
                                ?.messages
                                .orEmpty()
                )
                boundaryCallback.loadState.value =
                        UiState.Success<ChatThreadMessagesList?>(null)
            }

            if (emit is UiState.Error) {
                boundaryCallback.loadState.value =
                        UiState.Error<ChatThreadMessagesList?>(
                                null, emit.message.orEmpty(),
                                intValueOrZero(emit.errorCode)
                        )
            }
        }
    }
}
