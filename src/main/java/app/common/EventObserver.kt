package app.common

import androidx.lifecycle.Observer

/**
 * An [Observer] implementation for [Event]s. This ensures that the contents of the
 * event are only processed once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    /**
     * An event that was already handled is ignored.
     */
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
