/*
 * Declares the Retrofit endpoints for attachments: create and delete share the same section-scoped
 * path with POST and DELETE, and putToUrl sends a raw body to any full URL.
 */
package app.injection2

import app.attachments.model.CreateAttachmentRequest
import app.attachments.model.CreateAttachmentResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface Service {
    @POST("v1/{sectionName}/attachments")
    suspend fun createAttachments(
        @Path("sectionName") sectionName: String,
        @Body requestBody: CreateAttachmentRequest
    ): Response<CreateAttachmentResponse>

    @PUT
    suspend fun putToUrl(@Url url: String, @Body requestBody: RequestBody): Response<Void>

    @DELETE("v1/{sectionName}/attachments")
    suspend fun deleteAttachments(
        @Path("sectionName") sectionName: String,
        @Query("attachment_ids") attachmentIds: String
    ): Response<Void>

}
