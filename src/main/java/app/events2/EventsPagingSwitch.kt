package app.events2

import app.events.model.EventMapper
import app.forms.paging.FormsRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the events' paging source factory from their repository and mapper; [index] 0 is its only binding. */
class EventsPagingSwitch(
    private val repositoryProvider: Provider<FormsRepository>,
    private val mapperProvider: Provider<EventMapper>,
    private val index: Int,
) : Factory<EventsPagingSourceFactory> {
    override fun get(): EventsPagingSourceFactory =
        EventsPagingSourceFactory(repositoryProvider.get(), mapperProvider.get())
}
