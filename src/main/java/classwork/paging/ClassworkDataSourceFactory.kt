/*
 * Creates classwork data sources for token paging and keeps the current stream filter.
 * updateFilter stores the filter and then invalidates, so the next source built reads the new
 * filter name. The list-style source is not supported and throws.
 */
package classwork.paging

import app.classroom2.StreamFilterState
import app.classroom2.StreamList
import app.classwork.ui.AttachmentsUiMapperHolder
import app.mapper.PostsRepository
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import assignment.AssignmentItem

class ClassworkDataSourceFactory(
    val mapper :AttachmentsUiMapperHolder,
    val repository:PostsRepository
) : BaseDataSourceFactory(type =
1) {
    /**
     * Starts at FILTER_CREATED and is read only when a secondary source is created.
     */
    var filter:StreamFilterState = StreamFilterState.FILTER_CREATED

    /**
     * Sets the filter and drops the current data source, so the list loads again with it.
     */
    fun updateFilter(filter: StreamFilterState) {
        // The filter is set before invalidating so that the recreated source picks it up.
        this.filter = filter
        invalidate()
    }

    override fun createListDataSource(): BaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("classwork pages by token")

    /**
     * The cast to Any type parameters is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> {
        return ClassworkDataSource(
            mapper = mapper,
            repository = repository,
            filterName = filter.name
        ) as TokenBaseListDataSource<Any, Any>
    }
}
