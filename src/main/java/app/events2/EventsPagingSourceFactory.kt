/*
 * Builds a new EventsPagingSource on each createListDataSource call, copying the current query and
 * filterId into it.
 */
package app.events2

import app.events.model.EventMapper
import app.events.model2.EventsList
import app.forms.paging.FormsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource

class EventsPagingSourceFactory(
    private val repository: FormsRepository,
    private val mapper: EventMapper
) : BaseDataSourceFactory(0) {

    /**
     * Read only when a source is created, so a change reaches only sources made afterwards, not
     * one already in use.
     */
    var query: String? = null

    var filterId: Long? = null


    /**
     * Generic arguments are erased at runtime, so this cast does not check the element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource(): BaseListDataSource<Any, Any> {
        return EventsPagingSource(
            query = query,
            filterId = filterId,
            repository = repository,
            mapper = mapper
        ) as BaseListDataSource<Any, Any>
    }

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("events are paged by page number only")
}
