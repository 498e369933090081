/*
 * Supplies one thread's attachments, page by page, to the token-based list data source it extends.
 * fetchPage runs a ChatAttachmentsCollector flow on the IO dispatcher for the given token, toItems
 * turns a response into attachment UI items, and extractKey and extractPosition give the next
 * token and the page's attachment count.
 */
package paging

import app.chat.model2.ChatThreadMessagesList
import app.chat.thread.ChatAttachmentsCollector
import app.chat.thread.MessagesThreadRepository
import app.common.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.messagethread.MessageMapper
import app.pagination.TokenBaseListDataSource
import app.util.intValueOrZero

class MessageThreadDataSource(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageMapper,
    private val chatThreadId: String?
) : TokenBaseListDataSource<Any, ChatThreadMessagesList>() {
    /**
     * The cast changes only the flow's declared element type; a null thread id is sent as an empty
     * string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fetchPage(loadSize: Int, page: String): Flow<UiState<ChatThreadMessagesList>> =
            flow(
                    ChatAttachmentsCollector(
                            repository,
                            chatThreadId.orEmpty(),
                            // A blank token means the first page; the API takes it as an empty
                            // page_token.
                            page
                    )
            ).flowOn(Dispatchers.IO) as Flow<UiState<ChatThreadMessagesList>>

    // Flattens the attachments of every message into a single list
    override fun toItems(data: ChatThreadMessagesList): List<Any> =
            data
                    ?.messages
                    ?.map { message ->
                        message.messageAttachments.map {
                            // Each attachment carries its message's createdAt; two messages with 2
                            // and 1 attachments give three items, in message order.
                            mapper.toAttachmentUIFromMessage(it, message.createdAt)
                        }
                    }.orEmpty().flatten()

    /**
     * A missing token yields an empty string.
     */
    override fun extractKey(data: ChatThreadMessagesList): String =
            data?.nextPageToken.orEmpty()

    /**
     * Counts the same attachments toItems returns, so the example above gives 3.
     */
    override fun extractPosition(data: ChatThreadMessagesList): Int =
            data?.messages?.flatMap { it.messageAttachments }?.size.intValueOrZero()
}
