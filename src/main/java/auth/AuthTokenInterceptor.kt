package auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session's access token as a Bearer Authorization header; with no token (signed out)
 * the request goes unchanged.
 */
class AuthTokenInterceptor(private val authRepository: AuthRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = authRepository.getToken()
        val request = chain.request()
        if (token.isEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
