/*
 * Retrofit interface with four suspend calls, each keyed by an assessment id placed into the URL
 * path: fetch the student's results, the question list and the student's submission, and post
 * answers. Each call returns a Response, so callers check the HTTP status themselves instead of
 * catching exceptions for error codes.
 */
package app.assessments.api

import assessment.dto.QuestionListDTO
import assessment.dto.ResultsDTO
import assessment.dto.SubmissionResponseDTO
import assessment.dto.SubmitAnswersDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AssessmentService {
    @GET("v1/assessments/{assessment_id}/student_results")
    suspend fun getStudentResults(@Path("assessment_id") assessmentId: String): Response<ResultsDTO>

    @GET("v1/assessments/{assessment_id}/questions")
    suspend fun getQuestions(@Path("assessment_id") assessmentId: String): Response<QuestionListDTO>

    @POST("v1/assessments/{assessment_id}/answers")
    suspend fun submitAnswers(@Path("assessment_id") assessmentId: String, @Body body: SubmitAnswersDTO): Response<Any>

    @GET("v1/assessments/{assessment_id}/student_submission")
    suspend fun getStudentSubmission(@Path("assessment_id") assessmentId: String): Response<SubmissionResponseDTO>
}
