/*
 * Loads dining menu pages through CalendarEventsFetcher and keeps the latest menu title in a
 * StateFlow that starts as an empty MenuLabel. The overrides read items and counts straight from
 * each MenuDirectory response.
 */
package media.dining.paging

import app.calendarevents.CalendarEventsDependencies
import app.calendarevents.CalendarEventsFetcher
import app.common.UiState
import app.menu.Menu
import app.menu.MenuDirectory
import app.menu.MenuLabel
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach

/**
 * Paginated data source for the dining list.
 */
class DiningPaginationDataSource(
    private val repository: CalendarEventsDependencies,
    private val sourceId: Long?
) : BaseListDataSource<Menu, MenuDirectory>() {

    val state = MutableStateFlow(MenuLabel(null, null))

    override fun loadPage(position: Int, size: Int) =
        CalendarEventsFetcher(repository, position, sourceId, size)
            .resultFlow.onEach {
                // Only a Success whose title is non-null and differs from the current value
                // updates the label. Loading and error results leave it unchanged.
                if (it is UiState.Success && it.data?.title != null && state.value != it.data!!.title)
                    state.value = it.data!!.title!!
            }

    override fun mapToItems(response: MenuDirectory) = response.directory
    override fun totalCount(response: MenuDirectory) = response.pageCount
    override fun pageCount(response: MenuDirectory) = response.page
}
