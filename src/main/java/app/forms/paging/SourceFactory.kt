package app.forms.paging

import app.events.model2.EventItem
import app.events.network.EventsService
import app.forms.api.FormsApi
import dagger.internal.Factory
import formsdata.FormsV2Gateway
import javax.inject.Provider
import sort.FormsMapper

/**
 * Index 0 makes the events' repository (events API, item mapper); 1 the forms' gateway (forms
 * API, forms mapper).
 */
class SourceFactory<T : Any>(
    private val apiProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        0 -> FormsRepository(apiProvider.get() as EventsService, mapperProvider.get() as EventItem)
        else -> FormsV2Gateway(apiProvider.get() as FormsApi, mapperProvider.get() as FormsMapper)
    } as T
}
