package auth.mapper

import app.util.AppUtils
import auth.model.AuthTokenInfo
import com.branelor.auth.provider.repository.models.AuthTokenDTO

object AuthTokenMapper {

    /**
     * A null DTO or null fields give empty strings and zero numbers, so callers never get nulls.
     */
    fun toAuthToken(authTokenDTO: AuthTokenDTO?): AuthTokenInfo {

        return AuthTokenInfo(

            accessToken = authTokenDTO?.accessToken ?: "",
            createdAt = AppUtils.intValueOrZero(authTokenDTO?.createdAt),
            expiresIn = AppUtils.intValueOrZero(authTokenDTO?.expiresIn),
            idToken = authTokenDTO?.idToken ?: "",
            refreshToken = authTokenDTO?.refreshToken ?: "",
            scope = authTokenDTO?.scope ?: "",
            tokenType = authTokenDTO?.tokenType ?: ""
        )
    }

}
