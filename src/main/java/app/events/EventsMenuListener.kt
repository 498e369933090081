/*
 * Handles toolbar menu taps on the events screen. The filter item builds filters from the view
 * model's events and passes them, with the current selection, to a bottom sheet dialog. It also
 * wires the dialog's select and clear callbacks back to the fragment. The calendar item flips the
 * first value of the current loading state. Every tap, matched or not, is reported as consumed.
 */
package app.events

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.events.ui.EventsFragment
import com.branelor.sciotovalleyoh.R

class EventsMenuListener(private val fragment: EventsFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val filtersMenuItemId = R.id.events_filter

        val calendarMenuId = R.id.menu_calendar

        item.apply {
            when (itemId) {
                filtersMenuItemId -> {
                    // -1 marks that no filter is selected
                    val selectedFilterId = fragment.eventsViewModel.selectedEventView.value?.id ?: -1L
                    val fragmentManager = fragment.parentFragmentManager
                    val viewModel = fragment.eventsViewModel
                    // Each event becomes a filter entry through the view model's mapper, and when
                    // no events are loaded the dialog gets an empty array.
                    val filters = (viewModel.events.value?.map { filter ->
                        viewModel.mapper.create(filter.name, filter.id)
                    } ?: emptyList()).toTypedArray()
                    val onFilterSelected = FilterSelectionListener(fragment)
                    val onNoFilterSelected = EventsFragmentClearSelectionAction(fragment)
                    val dialog = FiltersBottomSheetDialog()
                    dialog.onFilterSelected = onFilterSelected
                    dialog.onClearFilters = onNoFilterSelected
                    val bundle = Bundle()
                    bundle.putSerializable("filters", filters)
                    bundle.putLong("selected_filter_id", selectedFilterId)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "FiltersBottomSheetDialog")
                }
                calendarMenuId -> {
                    val viewModel = fragment.eventsViewModel
                    // Posts null when there is no loading state yet; otherwise a state of (true,
                    // false), for example, becomes (false, true).
                    viewModel.loadingState.postValue(
                        viewModel.loadingStateView.value?.let { Pair(!it.first, true) }
                    )
                }
            }
        }

        return true
    }
}
