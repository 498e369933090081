package attachmentpaging

import app.chat.thread.MessagesThreadRepository
import app.messagethread.MessageMapper
import dagger.internal.Factory
import javax.inject.Provider
import paging.MessageThreadDataSourceFactory

/** Makes the thread's attachments data source factory (thread repository, message mapper); [index] 2 is its only binding. */
class AttachmentsPagingFactory<T : Any>(
    private val repositoryProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = MessageThreadDataSourceFactory(repositoryProvider.get() as MessagesThreadRepository, mapperProvider.get() as MessageMapper) as T
}
