/*
 * Retrofit suspend call fetching one year's calendar dates, optionally filtered by a query string.
 */
package app.calendar2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarService {
    @GET("v2/s/[section_id]/calendar")
    suspend fun fetchCalendarDates(
        @Query("filter") filters: String?,
        @Query("year") year:Int,
    ): Response<CalendarDatesResponse>
}
