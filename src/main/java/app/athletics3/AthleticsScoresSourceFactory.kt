package app.athletics3

import app.athletics2.AthleticsScoreMapper
import app.pagination.BaseDataSourceFactory
import app.scores.schedule.ScheduleRepository

class AthleticsScoresSourceFactory(
    private val repository: ScheduleRepository,
    private val mapper: AthleticsScoreMapper,
) : BaseDataSourceFactory() {

    /**
     * Mutable and read only when a data source is created, so changes take effect on the next
     * createDataSource call, not on a source already built.
     */
    val filterIds = arrayListOf<Long>()
    var category: String? = null

    // Filter ids are sent as "[1,2,3]", or as an empty string when there are none.
    override fun createDataSource() =
        AthleticsScoresPagingSource(
            repository,
            mapper,
            if (filterIds.isEmpty()) "" else filterIds.joinToString(",", "[", "]"),
            category
        )
}
