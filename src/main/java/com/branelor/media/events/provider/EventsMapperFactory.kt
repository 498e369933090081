package com.branelor.media.events.provider

import dagger.internal.Factory
import app.events.model.EventMapper

/** Makes the events screen's mapper, which needs nothing; one shared factory. */
class EventsMapperFactory : Factory<EventMapper> {
    override fun get(): EventMapper = EventMapper()

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = EventsMapperFactory()
        }
    }
}
