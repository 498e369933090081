package app.classroom

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassroomApi {

    /**
     * The class id sits in square brackets, not braces: WardHeaderInterceptor fills in the open
     * class, not Retrofit.
     */
    @GET("v1/classes/[class_id]/classwork")
    suspend fun getClasswork(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String
    ): Response<StreamListDTO>

    /**
     * Same bracketed class segment as getClasswork; both calls return the same list shape.
     */
    @GET("v1/classes/[class_id]/streams")
    suspend fun getStreams(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("stream_type") streamType: String
    ): Response<StreamListDTO>

    /**
     * The stream id appears both in the path and in the request body.
     */
    @POST("v1/streams/{streamId}/translate")
    suspend fun translateStream(
        @Path("streamId") streamId: String,
        @Body body: TranslatePostRequestDTO,
    ): Response<TranslateResponse>

}
