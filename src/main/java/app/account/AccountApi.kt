/*
 * Declares the Retrofit endpoints for the account area: client settings looked up by a path id,
 * the current user's whoami, and available wards queried by client id. Each call suspends and
 * returns the raw Response.
 */
package app.account

import api.dto.DNSSettingsDTO
import api.dto.RoomsInfoDTO
import api.dto.WardsResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {
    @GET("v1/clients/{client_id}/settings")
    suspend fun getClientSettings(@Path("client_id") clientId: String): Response<DNSSettingsDTO>

    @GET("v1/whoami")
    suspend fun getWhoAmI(): Response<RoomsInfoDTO>

    @GET("v1/users/available_wards")
    suspend fun getAvailableWards(@Query("client_id") arnClientId: String): Response<WardsResponseDTO>
}
