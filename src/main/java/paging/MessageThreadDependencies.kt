package paging

import app.chat.thread.MessagesThreadRepository
import app.chat.thread.toMessageUIEntity
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.model2.ChatThreadMessagesList
import app.common.UiState
import com.branelor.rooms.message_thread.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.messagethread.MessageMapper

/**
 * Groups the repository and mapper so both can be passed as one value.
 */
class MessageThreadDependencies(
    val repository: MessagesThreadRepository,
    val mapper: MessageMapper
) {

    /**
     * The paged messages of one thread. Rows come from the local store (pending statuses first,
     * then newest first) in their UI form; the boundary callback fetches pages from the server
     * into the store as the list runs out, and its state is exposed as loadState.
     */
    fun getMessagesListing(chatThreadId: String, scope: CoroutineScope): MessagesListing {
        val boundaryCallback = MessageThreadBoundaryCallback(scope, repository, chatThreadId)
        val pagedList = LivePagedListBuilder(
            repository.dao.observeMessagePage(chatThreadId)
                .map { toMessageUIEntity(repository.mapper.toMessage(it)) },
            PagedList.Config.Builder().setPageSize(20).build()
        ).setBoundaryCallback(boundaryCallback).build()
        return MessagesListing(pagedList, boundaryCallback.loadStateFlow)
    }

    class MessagesListing(
        val pagedList: LiveData<PagedList<MessageUI>>,
        val loadState: StateFlow<UiState<ChatThreadMessagesList?>>
    )
}
