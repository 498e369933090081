package paging

import app.chat.model2.ChatThreadMessagesList
import chatthread.MessagesThreadRepository
import app.messagethread.MessageMapper
import app.pagination.BaseDataSourceFactory
import app.pagination.TokenBaseListDataSource

/**
 * Builds attachment data sources for whichever thread chatThreadId names when a source is created.
 */
class MessageThreadDataSourceFactory(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageMapper
) : BaseDataSourceFactory<ChatThreadMessagesList, Any>(1) {

    /**
     * Read only when a data source is created, so a change takes effect after the current source
     * is invalidated.
     */
    var chatThreadId: String? = null

    override fun createSecondaryDataSource(): TokenBaseListDataSource<ChatThreadMessagesList, Any> =
        MessageThreadDataSource(repository, mapper, chatThreadId)
}
