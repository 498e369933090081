/*
 * Feeds the list pagination base class with events. Each page request goes to a fresh
 * FormsPagingSource built from the repository, filter and query, and its result flow is returned
 * as is. When an EventsList arrives, its events become EventUI rows, and its total item count and
 * page count are read straight off it.
 */
package app.events2

import app.common.UiState
import app.events.model.EventMapper
import app.events.model.EventUI
import app.events.model2.EventsList
import app.forms.paging.FormsPagingSource
import app.forms.paging.FormsRepository
import app.pagination.BaseListDataSource
import app.util.AppUtils
import kotlinx.coroutines.flow.Flow

class EventsPagingSource(
    private val repository: FormsRepository,
    private val mapper: EventMapper,
    private val query: String?,
    private val filterId: Long?
) : BaseListDataSource<EventUI, EventsList>() {

    override fun loadPage(size: Int, page: Int): Flow<UiState<EventsList>> {
        // The arguments are positional: page comes before filterId and query, and size goes last.
        return FormsPagingSource(repository,page, filterId,query, size).resultFlow
    }

    override fun mapToItems(data: EventsList): List<EventUI> {
        return data.events.map {
            // One row per event, in the order of data.events. startDate, endDate and parsedTime
            // are derived from formatted_start and formatted_end. For parsedTime, both are
            // reformatted with the same pattern and joined by " - ".
            EventUI(
                id = it.id,
                title = it.title,
                venue = it.venue,
                description = it.description,
                all_day = it.all_day,
                formatted_start = it.formatted_start,
                formatted_end = it.formatted_end,
                latitude = it.latitude,
                longitude = it.longitude,
                expanded = it.expanded,
                startDate = AppUtils.formatDateOnly(it.formatted_start),
                endDate = AppUtils.formatDateOnly(it.formatted_end),
                parsedTime = with(AppUtils) { it.formatted_start.reformatDate("yyyy-MM-dd HH:mm:ss", false) } +
                    " - " +
                    with(AppUtils) { it.formatted_end.reformatDate("yyyy-MM-dd HH:mm:ss", false) },
                customSectionId = it.customSectionId
            )
        }
    }

    override fun totalCount(data: EventsList): Int {
        return data.totalCount
    }

    override fun pageCount(data: EventsList): Int {
        return data.totalPages
    }
}
