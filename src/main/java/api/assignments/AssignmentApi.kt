/*
 * Fetches one assignment by its id through Retrofit, returning the whole Response so callers can
 * read status and body.
 */
package api.assignments

import app.assignment.model.AssignmentDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AssignmentApi {
    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentDTO>
}
