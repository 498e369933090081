/*
 * Retrofit declarations for the classes API: one call lists classes with their teachers, keyed by
 * a ward id header, and the other fetches one class's settings.
 */
package app.classes

import data.classroom.ClassSettingsDTO
import data.classroom.ClassesDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ClassesService {
    @GET("v1/classes_teachers")
    suspend fun getTeachersForWard(
        @Header("Lms-Ward-Id") wardId: String?
    ): Response<ClassesDTO>
    
    @GET("v1/classes/{class_id}/settings")
    suspend fun getClassSettings(
        @Path("class_id") classId: String
    ): Response<ClassSettingsDTO>
}
