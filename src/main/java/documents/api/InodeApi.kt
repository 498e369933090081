/*
 * Retrofit suspend calls for inodes and directories: search a directory by name, read one inode's
 * info, and fetch a directory. Each call is keyed by a string id and returns the whole Response.
 */
package documents.api

import documents.remote.models.DocumentDTO
import documents.remote.models.ParentDirectoryDTO
import documents.remote.models.SearchDirectoryDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface InodeApi {

    /**
     * The search name is sent as the URL-encoded "query" parameter.
     */
    @GET("inodes/{directory_id}/search.json")
    suspend fun searchDirectory(
        @Path("directory_id") directoryId: String,
        @Query("query") searchName: String
    ): Response<SearchDirectoryDTO>

    @GET("inodes/{file_id}/info.json")
    suspend fun getInodeInfo(
        @Path("file_id") fileId: String
    ): Response<DocumentDTO>

    @GET("directories/{directory_id}.json")
    suspend fun getDirectory(
        @Path("directory_id") directoryId: String
    ): Response<ParentDirectoryDTO>

}
