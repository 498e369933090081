package app.account

import api.dto.DnsSettingsDto
import api.dto.RoomsInfoDto
import api.dto.WardsResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * account endpoints for client settings, the current user and their wards
 */
interface AccountApi {
    @GET("v1/clients/{client_id}/settings")
    suspend fun getClientSettings(@Path("client_id") clientId: String): Response<DnsSettingsDto>

    @GET("v1/whoami")
    suspend fun getWhoAmI(): Response<RoomsInfoDto>

    /**
     * the client id here is a full urn string, not the bare numeric id
     */
    @GET("v1/users/available_wards")
    suspend fun getAvailableWards(@Query("client_id") arnClientId: String): Response<WardsResponseDto>
}
