/*
 * Clears the chosen event filter and reloads the paged events list.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment

class EventsFragmentClearSelectionAction(private val fragment: EventsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.eventsViewModel.selectEventById(null)
    }
}
