/*
 * Creates dining list data sources for the paging base and republishes the newest source's menu
 * label. Each createListDataSource call stores the new source in pageState, and pagingFlow
 * switches to that source's state, dropping the previous one. Until the first source exists,
 * pagingFlow emits nothing.
 */
package media.dining.paging

import app.calendarevents.CalendarEventsDependencies
import app.menu.MenuDirectory
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Factory for creating the dining datasource.
 */
class DiningDataSourceFactory(private val repository: CalendarEventsDependencies) :
    BaseDataSourceFactory(0) {

    /**
     * Read only when a source is created, so a change applies from the next created source.
     */
    var pageKey: Long? = null

    private val pageState =
        MutableStateFlow<DiningPaginationDataSource?>(null)

    val pagingFlow = pageState.filterNotNull().flatMapLatest { it.state }

    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource(): BaseListDataSource<Any, Any> {
        val diningDs = DiningPaginationDataSource(repository, pageKey)
        pageState.value = diningDs
        return diningDs as BaseListDataSource<Any, Any>
    }

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("menus are paged by page number only")
}
