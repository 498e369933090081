/*
 * Declares a Retrofit call for a page of menus; query parameters passed as null are left out of
 * the request.
 */
package app.menus.api

import dining.response.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SectionMenuService {

    @GET("v2/s/[section_id]/menus.json")
    suspend fun fetchMenus(
        @Query("query_id") queryId: Long?,
        @Query("page_size") pageSize: Int?,
        @Query("page_no") page: Int?
    ): Response<MenusResponse>

}
