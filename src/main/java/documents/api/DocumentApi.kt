/*
 * Retrofit suspend calls for section documents: a text search, the root folder listing, and one
 * folder's contents by id, each returning the whole Response.
 */
package documents.api

import documents.remote.models.FileSearchResponse
import documents.remote.models.RootFolderResponse
import documents.remote.models.SingleFolderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentApi {

    /**
     * The square-bracket segments are not Retrofit {} parameters, so no argument of these methods
     * fills them.
     */
    @GET("v2/s/[section_id]/documents/search")
    suspend fun searchDocuments(
        @Query("q") searchQuery: String
    ): Response<FileSearchResponse>

    @GET("v1/o/[school_id]/s/[section_id]/documents.json")
    suspend fun fetchSectionDocuments(): Response<RootFolderResponse>

    /**
     * Retrofit throws on a null folderId for a path parameter before it sends any request.
     */
    @GET("v1/o/[school_id]/s/[section_id]/documents/{folder_id}.json")
    suspend fun getFolderDocuments(
        @Path("folder_id") folderId: Long?
    ): Response<SingleFolderResponse>

}
