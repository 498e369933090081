/*
 * Retrofit declaration of the endpoint that returns one page of news articles.
 */
package app.news

import news.response.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi {
    /**
     * Retrofit leaves out any of the three query parameters whose argument is null.
     */
    @GET("v2/s/[section_id]/articles.json")
    suspend fun fetchArticles(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NewsArticlesResponse>
}
