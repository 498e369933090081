package app.calendar3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import calendar.model.CalendarDates
import app.common.UiState

/**
 * Observer used by [BaseCalendarViewModel.loadEventDates] to collect calendar-date data
 * for a single [year] and store the result in [BaseCalendarViewModel.eventDatesByYear].
 * Stops observing [calendarDatesSource] once it is no longer loading.
 */
class CalendarDatesObserver(
    private val viewModel: BaseCalendarViewModel,
    private val calendarDatesSource: LiveData<UiState<CalendarDates>>,
    private val year: Int
) : Observer<UiState<CalendarDates>> {

    override fun onChanged(state: UiState<CalendarDates>) {
        // The source is detached on the first non-loading state, so each year's data is stored at
        // most once.
        if (state !is UiState.Loading) {
            viewModel.eventDatesByYear.removeSource(calendarDatesSource)
        }
        when (state) {
            is UiState.Success -> {
                // The map is mutated in place and reassigned so observers are notified; if the
                // value is null nothing is stored.
                viewModel.eventDatesByYear.value = viewModel.eventDatesByYear.value?.also { currentDates ->
                    currentDates[year] = state.data.dates
                }
            }
            is UiState.Error -> {
                // A failed year is stored as an empty list so it still counts as loaded.
                viewModel.eventDatesByYear.value = viewModel.eventDatesByYear.value?.also { currentDates ->
                    currentDates[year] = emptyList()
                }
            }
            else -> Unit
        }
    }
}
