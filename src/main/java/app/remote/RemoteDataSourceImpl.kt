/*
 * Implements RemoteDataSource by returning each call of the injected API unchanged, so any
 * ApiResponse wrapping comes from that API.
 */
package app.remote

import classinfo.ClassInfoAPI as Api
import app.classes.model2.ClassInfoContentDTO
import app.classes.model2.TeachersListDTO
import app.network.ApiResponse

class RemoteDataSourceImpl(val api: Api) : RemoteDataSource {

    override suspend fun fetchUser(): ApiResponse<TeachersListDTO> {
        return api.fetchUser()
    }

    override suspend fun fetchMessages(): ApiResponse<ClassInfoContentDTO> {
        return api.fetchMessages()
    }
}
