package classinfo

import app.classes.model2.ClassInfoContentDTO
import app.classes.model2.TeachersListDTO
import retrofit2.Response
import retrofit2.http.GET

/**
 * The class info screen's endpoints. "[class_id]" is filled in by WardHeaderInterceptor with the
 * selected class. The teachers come back under the "staff" key (TeachersListDTO).
 */
interface ClassInfoAPI {

    @GET("v1/classes/[class_id]/staff")
    suspend fun fetchUser(): Response<TeachersListDTO>

    @GET("v1/classes/[class_id]")
    suspend fun fetchMessages(): Response<ClassInfoContentDTO>
}
