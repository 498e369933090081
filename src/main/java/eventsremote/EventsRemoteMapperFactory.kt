package eventsremote

import dagger.internal.Factory
import app.events.model2.EventItem

/** Makes the events' item mapper, which needs nothing; one shared factory. */
class EventsRemoteMapperFactory : Factory<EventItem> {
    override fun get(): EventItem = EventItem()

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = EventsRemoteMapperFactory()
        }
    }
}
