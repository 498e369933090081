/*
 * Converts a possibly null AuthTokenDTO into an AuthTokenInfo with non-null fields. Missing
 * strings become "" and numeric fields go through intValueOrZero, so a null DTO still yields a
 * token object.
 */
package auth.mapper

import app.util.intValueOrZero
import auth.model.AuthTokenInfo
import com.branelor.auth.provider.repository.models.AuthTokenDTO

object AuthTokenMapper {

    fun toAuthToken(authTokenDTO: AuthTokenDTO?): AuthTokenInfo {

        return AuthTokenInfo(

            accessToken = authTokenDTO?.accessToken ?: "",
            createdAt = authTokenDTO?.createdAt.intValueOrZero(),
            expiresIn = authTokenDTO?.expiresIn.intValueOrZero(),
            idToken = authTokenDTO?.idToken ?: "",
            refreshToken = authTokenDTO?.refreshToken ?: "",
            scope = authTokenDTO?.scope ?: "",
            tokenType = authTokenDTO?.tokenType ?: ""
        )
    }

}
