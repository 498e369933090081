package threadpaging

import app.chat.thread.MessagesThreadRepository
import app.messagethread.MessageMapper
import dagger.internal.Factory
import javax.inject.Provider
import paging.MessageThreadDependencies

/** Makes the message thread's dependencies (message mapper, thread repository); [index] 2 is its only binding. */
class ThreadAttachmentsSourceFactory<T : Any>(
    private val mapperProvider: Provider<*>,
    private val repositoryProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = MessageThreadDependencies(repositoryProvider.get() as MessagesThreadRepository, mapperProvider.get() as MessageMapper) as T
}
