package app.events2

import app.events.model.EventMapper
import app.events.model2.EventsList
import app.forms.paging.FormsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource

/**
 * Builds event sources from whatever query and filter id are set at creation time.
 */
class EventsPagingSourceFactory(
    private val repository: FormsRepository,
    private val mapper: EventMapper
) : BaseDataSourceFactory<EventsList>() {

    /**
     * Set query and filterId before a new source is created; a source that already exists keeps
     * its old values.
     */
    var query: String? = null

    var filterId: Long? = null


    override fun createListDataSource(): BaseListDataSource<EventsList> {
        return EventsPagingSource(
            query = query,
            filterId = filterId,
            repository = repository,
            mapper = mapper
        )
    }
}
