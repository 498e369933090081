/*
 * Retrofit definition for fetching one page of events; filter id and date are optional and left
 * out of the query when null.
 */
package app.events.network

import events.response.EventsListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EventsService {

    @GET("v2/s/[section_id]/events.json")
    suspend fun fetchEvents(
        @Query("filter_id") filterTagId: Long? = null,
        @Query("date") date: String? = null,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int,
    ): Response<EventsListResponse>

}
