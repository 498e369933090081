package paging

import app.chat.model2.ChatThreadMessagesList
import app.chat.thread.MessagesThreadRepository
import app.pagination.BaseListDataSource
import app.messagethread.MessageMapper
import app.pagination.BaseDataSourceFactory
import app.pagination.TokenBaseListDataSource

/**
 * Builds the thread attachment data source for a base factory created with type 1, where only
 * token-based sources are made.
 */
class MessageThreadDataSourceFactory(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageMapper
) : BaseDataSourceFactory(1) {

    /**
     * Read each time a source is created, so it must be set before then; a later change affects
     * only sources created afterwards.
     */
    var chatThreadId: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        MessageThreadDataSource(repository, mapper, chatThreadId) as TokenBaseListDataSource<Any, Any>

    // Type 1: only token sources are made.
    override fun createListDataSource(): BaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("thread attachments are paged by token only")
}
