package auth

import com.branelor.auth.provider.repository.models.AuthApiDTO
import com.branelor.auth.provider.repository.models.AuthTokenDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import com.branelor.auth.provider.repository.models.SubscriptionFlaggedDataDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Endpoints of the auth server (base URL: pref auth_url). Tokens come from its OAuth2 token
 * endpoint, with the password grant (LoginUserDTO) or the refresh grant (RefreshTokenDTO); the
 * other calls carry the access token.
 */
interface AuthApi {
    @POST("oauth/token")
    suspend fun login(@Body body: LoginUserDTO): Response<AuthTokenDTO>

    @POST("oauth/token")
    suspend fun refreshToken(@Body body: RefreshTokenDTO): Response<AuthTokenDTO>

    @GET("api/v1/me")
    suspend fun getUser(): Response<AuthApiDTO>

    @GET("api/v1/subscription")
    suspend fun getSubscription(): Response<SubscriptionDTO>

    @GET("api/v1/subscription/flags")
    suspend fun getSubscriptionFlags(): Response<List<SubscriptionFlaggedDataDTO>>

    @GET("api/v1/terms_of_use")
    suspend fun getTermsOfUse(): Response<TermsOfUseDTO>

    @PUT("api/v1/terms_of_use/accept")
    suspend fun acceptTermsOfUse(): Response<Unit>

    @POST("api/v1/users/{user_id}/devices")
    suspend fun recordDevice(
        @Path("user_id") userId: String,
        @Body body: RecordDeviceBody
    ): Response<Unit>
}
