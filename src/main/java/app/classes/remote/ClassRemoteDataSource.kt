/*
 * Implements ClassesDataSource by forwarding each call straight to one BehaviorApi endpoint,
 * returning the raw Retrofit response without checking its status or body.
 */
package app.classes.remote

import behavior.BehaviorApi
import app.dto.ClassIncentivesResponseDTO
import app.dto.NotesResponseDTO
import app.dto.StudentIncentivesResponseDTO
import classes.remote.ClassesDataSource
import retrofit2.Response as HttpResponse

class ClassRemoteDataSource(
    val api: BehaviorApi
) : ClassesDataSource {

    override suspend fun fetchClassSchedule(
        classId: String,
        startDate: String,
        endDate: String
    ): HttpResponse<NotesResponseDTO> {
        // The class id and date range pass to getNotes unchanged, in the same order.
        return api.getNotes(classId, startDate, endDate)
    }

    override suspend fun fetchClassSummary(
        classId: String,
        studentId: String
    ): HttpResponse<StudentIncentivesResponseDTO> {
        return api.getIncentives(classId, studentId)
    }

    override suspend fun fetchClassList(
        userId: String
    ): HttpResponse<ClassIncentivesResponseDTO> {
        // Only the user id reaches getIncentiveTypes; nothing is cached or mapped here.
        return api.getIncentiveTypes(userId)
    }
}
