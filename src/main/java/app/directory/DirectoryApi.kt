/*
 * Declares the directory endpoints: a text search and a paged listing. Both take an optional
 * filter id, and Retrofit omits any query parameter passed as null.
 */
package app.directory

import app.staff.network.StaffDirectoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectoryApi {
    @GET("v2/s/[section_id]/directories/search")
    suspend fun searchDirectories(@Query("filter_id") filter_id: Long?, @Query("q") searchText: String?): Response<StaffDirectoryResponse>

    @GET("v2/s/[section_id]/directories.json")
    suspend fun getDirectories(@Query("filter_id") filter_id: Long?, @Query("page_no") page: Int?, @Query("page_size") page_size: Int?): Response<StaffDirectoryResponse>
}
