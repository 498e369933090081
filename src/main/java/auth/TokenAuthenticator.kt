package auth

import app.common.UiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by renewing the session with the stored refresh token and sending the request
 * again with the new access token. A request already sent again, or a renewal that gives no new
 * token, is given up (null).
 */
class TokenAuthenticator(private val authRepository: AuthRepository) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) {
            return null
        }
        val failedToken = response.request.header("Authorization")?.removePrefix("Bearer ").orEmpty()
        val token = synchronized(this) {
            // Another call may have renewed the token while this one waited.
            if (authRepository.getToken() == failedToken) {
                runBlocking { authRepository.loginWithRefreshToken().first { it !is UiState.Loading } }
            }
            authRepository.getToken()
        }
        if (token.isEmpty() || token == failedToken) {
            return null
        }
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
