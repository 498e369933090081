/*
 * Retrofit endpoint for a section's combined feeds. It returns the raw Response, so non-success
 * HTTP codes come back without throwing. Null filter, page and page-size arguments are left out of
 * the query string.
 */
package app.network2

import feed.CombinedFeedListDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CombinedFeedsApi {
    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun getCombinedFeeds(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filter_id: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") page_size: Int?,
        @Query("max_images") maxImages: Int
    ): Response<CombinedFeedListDTO>
}
