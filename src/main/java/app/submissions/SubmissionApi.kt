/*
 * Retrofit service for a submission's history and its content. Both calls are suspend functions
 * that return the raw Response, so callers must check the status and the body themselves.
 */
package app.submissions

import feedback.dto.SubmissionHistoriesDTO
import feedback.dto.UpdateSubmissionContentDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface SubmissionApi {

    @GET("v1/submissions/{submission_id}/history")
    suspend fun getPritaVo(
        @Path("submission_id") submissionId: String
    ): Response<SubmissionHistoriesDTO>

    @PATCH("v1/submissions/{submission_id}/content")
    suspend fun updateSubmissionContent(
        @Path("submission_id") submissionId: String,
        @Body body: UpdateSubmissionContentDTO
    ): Response<Any>
}
