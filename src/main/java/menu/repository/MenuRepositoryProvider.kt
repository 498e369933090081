/*
 * One class serves two bindings, chosen by index. The two untyped providers change meaning with
 * the index, and their values are cast on every get call.
 */
package menu.repository

import api.assignments.AssignmentApi
import app.assignments.AssignmentMapper
import app.chat.thread.MessagesThreadRepository
import app.messagethread.MessageMapper
import dagger.internal.Factory
import javax.inject.Provider
import paging.MessageThreadDataSourceFactory

/**
 * Index 0 makes the assignments' repository (assignments API, mapper); 2 the thread's attachments
 * data source factory (thread repository, message mapper).
 */
class MenuRepositoryProvider<T : Any>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    /**
     * Any index other than 0 falls to the else branch, so 2 and every other value yield a
     * MessageThreadDataSourceFactory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        // For index 0, the first provider must supply an AssignmentApi and the second an
        // AssignmentMapper; otherwise the cast throws here.
        0 -> MenuRepository(firstProvider.get() as AssignmentApi, secondProvider.get() as AssignmentMapper)
        else -> MessageThreadDataSourceFactory(
            firstProvider.get() as MessagesThreadRepository,
            secondProvider.get() as MessageMapper,
        )
    } as T
}
