package app.athletics3

import app.athletics2.AthleticsScoreMapper
import app.pagination.BaseDataSourceFactory
import app.pagination.BaseListDataSource
import app.pagination.TokenBaseListDataSource
import app.scores.schedule.ScheduleRepository

class AthleticsScoresSourceFactory(
    private val repository: ScheduleRepository,
    private val mapper: AthleticsScoreMapper,
) : BaseDataSourceFactory(0) {

    /**
     * Mutable and read only when a data source is created, so changes take effect on the next
     * createDataSource call, not on a source already built.
     */
    val filterIds = arrayListOf<Long>()
    var category: String? = null

    /** Sets the team filters and the date, then reloads from the first page. */
    fun updateFilters(ids: List<Long>, date: String?) {
        filterIds.clear()
        filterIds.addAll(ids)
        category = date
        invalidate()
    }

    // Filter ids are sent as "[1,2,3]", or as an empty string when there are none.
    @Suppress("UNCHECKED_CAST")
    override fun createListDataSource() =
        AthleticsScoresPagingSource(
            repository,
            mapper,
            if (filterIds.isEmpty()) "" else filterIds.joinToString(",", "[", "]"),
            category
        ) as BaseListDataSource<Any, Any>

    // Type 0: only list sources are made.
    override fun createSecondaryDataSource(): TokenBaseListDataSource<Any, Any> =
        throw UnsupportedOperationException("scores and schedules are paged by page number only")
}
