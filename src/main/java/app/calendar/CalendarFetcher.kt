/*
 * Fetches calendar dates through NetworkBoundResource, filtered by event ids and a count, and
 * reduces the response to the keys of its dates map.
 */
package app.calendar

import app.calendar2.CalendarDatesResponse
import app.network4.NetworkBoundResource
import calendar.model.CalendarDates
import school.model.FilterModel
import retrofit2.Response

class CalendarFetcher(
    private val dependencies: CalendarDependencies,
    private val eventIds: List<FilterModel>,
    private val count: Int
) :
    NetworkBoundResource<CalendarDates, CalendarDates?, CalendarDatesResponse>() {

    /**
     * A null at cloud, datesMap or dates gives an empty date list rather than an error.
     */
    override fun mapCloudToDomain(cloud: CalendarDatesResponse): CalendarDates {
        val keys = cloud?.datesMap?.dates?.keys?.toList()
        return CalendarDates(
            dates = keys ?: listOf()
        )
    }

    /**
     * A null disk value becomes an empty list.
     */
    override fun mapDiskToDomain(disk: CalendarDates?): CalendarDates {
        return CalendarDates(
            dates = disk?.dates ?: listOf()
        )
    }

    override suspend fun fetchFromNetwork(): Response<CalendarDatesResponse> {
        // Non-empty ids become one bracketed, comma-joined string. Example: ids 3 and 7 give
        // "[3,7]". An empty list sends null, not "[]".
        val ids =
            when (eventIds.isNotEmpty()) {
                true -> {
                    val ids = eventIds.map { it.id }
                    val joinToString =
                        ids.joinToString(separator = ",", prefix = "[", postfix = "]")
                    joinToString
                }
                false -> {
                    null
                }
            }
        return dependencies.calendarAPI.fetchCalendarDates(ids, count)
    }

    override fun isNetworkEnabled(): Boolean = false
}
