package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * One action of the events list's rows (share, add to calendar, directions): a row sends its event,
 * the screen observes [events].
 */
class EventActions<T : Any> {
    private val mutableEvents = MutableLiveData<T>()
    val events: LiveData<T> = mutableEvents

    /** A row without an event (not bound yet) sends nothing. */
    fun send(item: T?) {
        if (item != null) mutableEvents.value = item
    }
}
