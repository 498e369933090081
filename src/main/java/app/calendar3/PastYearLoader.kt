package app.calendar3

/**
 * Prepends the months of [year] to [BaseCalendarViewModel.months].
 * Also nudges [BaseCalendarViewModel.scrollMonth] forward by 12 to compensate for
 * the 12 months of the newly prepended past year.
 */
class PastYearLoader(
    private val viewModel: BaseCalendarViewModel,
    private val year: Int
) {

    operator fun invoke() {
        viewModel.months.value = viewModel.months.value?.let {
            // The new year's months go in front, so every existing index shifts by 12.
            BaseCalendarViewModel.loadMonthsForYear(viewModel, year) + it
        }
        viewModel.pastYear.value = year
        // Compensate scroll position by the number of months just prepended to the list
        viewModel.scrollMonth.value = viewModel.scrollMonth.value?.plus(12)
    }
}
