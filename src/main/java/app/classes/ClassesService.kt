package app.classes

import data.classroom.ClassSettingsDto
import data.classroom.ClassesDto
import network.Response
import network.http.GET
import network.http.Header
import network.http.Path

/**
 * The ward id is sent as a header and may be null.
 */
interface ClassesService {
    @GET("v1/classes_teachers")
    suspend fun getTeachersForWard(
        @Header("Lms-Ward-Id") wardId: String?
    ): Response<ClassesDto>
    
    @GET("v1/classes/{class_id}/settings")
    suspend fun getClassSettings(
        @Path("class_id") classId: String
    ): Response<ClassSettingsDto>
}
