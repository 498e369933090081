/*
 * A function object that forwards the id picked in the filter dialog to selectEventById.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment

class FilterSelectionListener(val fragment: EventsFragment) : (Long) -> Unit {

    override fun invoke(selectedFilterId: Long) {
        fragment.eventsViewModel.apply {
            selectEventById(selectedFilterId)
        }
    }
}
