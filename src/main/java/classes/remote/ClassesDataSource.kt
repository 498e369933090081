/*
 * Declares three suspending remote calls, keyed by class and date range, by class and student, and
 * by ward. Each returns the raw Retrofit Response for the caller to check.
 */
package classes.remote

import app.dto.ClassIncentivesResponseDTO
import app.dto.NotesResponseDTO
import app.dto.StudentIncentivesResponseDTO
import retrofit2.Response

interface ClassesDataSource {
    suspend fun fetchClassSchedule(classId: String, startDate: String, endDate: String): Response<NotesResponseDTO>
    suspend fun fetchClassSummary(classId: String, studentId: String): Response<StudentIncentivesResponseDTO>
    suspend fun fetchClassList(wardId: String): Response<ClassIncentivesResponseDTO>
}
