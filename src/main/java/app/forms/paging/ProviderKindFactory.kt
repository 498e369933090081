/*
 * Chooses one of two objects by index from two untyped providers, then casts the result to T. The
 * caller's T must match the branch that its index selects.
 */
package app.forms.paging

import app.chat.thread.MessagesThreadRepository
import app.forms.api.FormsApi
import app.messagethread.MessageMapper
import dagger.internal.Factory
import formsdata.FormsV2Gateway
import javax.inject.Provider
import paging.MessageThreadDependencies
import sort.FormsMapper

/**
 * Index 1 makes the forms' gateway (forms API, mapper); 2 the message thread's dependencies
 * (message mapper, thread repository).
 */
class ProviderKindFactory<T : Any>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    /**
     * Any index other than 1, 0 included, gives the thread dependencies, with the slots swapped:
     * the first slot is the message mapper and the second the repository. The cast to T is
     * unchecked, so a mismatch fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        1 -> FormsV2Gateway(firstProvider.get() as FormsApi, secondProvider.get() as FormsMapper)
        else -> MessageThreadDependencies(
            secondProvider.get() as MessagesThreadRepository,
            firstProvider.get() as MessageMapper,
        )
    } as T
}
