/*
 * Declares suspend calls that fetch teacher-list and class-info content, each wrapped in
 * ApiResponse.
 */
package app.remote

import app.classes.model2.ClassInfoContentDTO
import app.classes.model2.TeachersListDTO
import app.network.ApiResponse

interface RemoteDataSource {
    suspend fun fetchUser(): ApiResponse<TeachersListDTO>
    suspend fun fetchMessages(): ApiResponse<ClassInfoContentDTO>
}
