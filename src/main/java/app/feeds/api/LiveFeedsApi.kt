/*
 * Retrofit call for one page of live feeds; the Response wrapper exposes the HTTP status, and a
 * null filterId drops filter_id from the query.
 */
package app.feeds.api

import app.feeds.model.LiveFeedsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveFeedsApi {

    @GET("v2/s/[section_id]/live_feeds.json")
    suspend fun fetchLiveFeeds(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("max_images") maxImages: Int,
    ): Response<LiveFeedsResponse>
}
