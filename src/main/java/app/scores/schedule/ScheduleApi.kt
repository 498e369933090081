/*
 * Retrofit endpoint that fetches one page of scores and schedules for the given filter ids. The
 * date, page and page size are optional, and Retrofit omits any of them that is null.
 */
package app.scores.schedule

import athletics.model.AthleticsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleApi {

    @GET("v2/s/[section_id]/scores_schedules.json")
    suspend fun fetchScoresSchedules(
        @Query("filter_id") filter_ids: String,
        @Query("date") date: String?,
        @Query("page_no") page: Int?,
        @Query("page_size") page_size: Int?
    ): Response<AthleticsResponse>

}
