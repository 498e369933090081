/*
 * Appends a year's months to the loaded list and records that year as the latest loaded.
 */
package app.calendar3

/**
 * Appends the months of [year] to [BaseCalendarViewModel.months].
 */
class FutureYearLoader(
    private val viewModel: BaseCalendarViewModel,
    private val year: Int
) {

    operator fun invoke() {
        // If no months were loaded yet, the list stays null.
        viewModel.months.value = viewModel.months.value?.plus(
            BaseCalendarViewModel.loadMonthsForYear(viewModel, year)
        )
        viewModel.futureYear.value = year
    }
}
