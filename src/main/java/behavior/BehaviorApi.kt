/*
 * Retrofit declarations for a class's behavior endpoints: a student's notes, a student's
 * incentives, and the class's incentive types. Each call suspends and returns the raw Response, so
 * callers must check the status and body themselves.
 */
package behavior

import app.dto.ClassIncentivesResponseDTO
import app.dto.NotesResponseDTO
import app.dto.StudentIncentivesResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BehaviorApi {

    /**
     * A null locale leaves the query parameter out of the request.
     */
    @GET("v1/classes/{classId}/behaviors/{studentUserId}/notes")
    suspend fun getNotes(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String,
        @Query("locale") locale: String?
    ): Response<NotesResponseDTO>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/incentives")
    suspend fun getIncentives(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<StudentIncentivesResponseDTO>

    @GET("v1/classes/{classId}/behaviors/incentives")
    suspend fun getIncentiveTypes(
        @Path("classId") classId: String
    ): Response<ClassIncentivesResponseDTO>

}
