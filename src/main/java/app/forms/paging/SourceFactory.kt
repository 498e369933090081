package app.forms.paging

import app.chat.thread.MessagesThreadRepository
import app.events.model2.EventItem
import app.events.network.EventsService
import app.forms.api.FormsApi
import app.messagethread.MessageMapper
import dagger.internal.Factory
import formsdata.FormsV2Gateway
import javax.inject.Provider
import paging.MessageThreadDependencies
import sort.FormsMapper

/**
 * Index 0 makes the events' repository (events API, item mapper); 1 the forms' gateway (forms
 * API, forms mapper); 2 the message thread's dependencies (message mapper, thread repository).
 */
class SourceFactory<T : Any>(
    private val apiProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        0 -> FormsRepository(apiProvider.get() as EventsService, mapperProvider.get() as EventItem)
        1 -> FormsV2Gateway(apiProvider.get() as FormsApi, mapperProvider.get() as FormsMapper)
        else -> MessageThreadDependencies(mapperProvider.get() as MessagesThreadRepository, apiProvider.get() as MessageMapper)
    } as T
}
