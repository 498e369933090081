/*
 * OkHttp interceptor that adds auth to every request, treating URLs that contain
 * appsync-realtime-api as WebSocket handshakes. Other requests get the raw token in the
 * Authorization header. Realtime requests instead get the graphql-ws subprotocol, a Base64
 * "header" query parameter holding the matching API host and token as JSON, a Base64 empty payload
 * parameter, and an https-to-wss scheme change.
 */
package app.realtime

import auth.AuthRepository
import com.branelor.badges.remote.models.SubscriptionHeaderDTO
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

class AppSyncAuthInterceptor(
    private val authRepository: AuthRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val token = authRepository.getToken()

        val urlString = originalRequest.url.toString()
        // The match is case-sensitive.
        val isAppSyncHeader = urlString.contains("appsync-realtime-api", ignoreCase = false)

        val requestBuilder = originalRequest.newBuilder()

        if (!isAppSyncHeader) {
            // Authorization header without "Bearer" prefix
            requestBuilder.header("Authorization", token)
        } else {
            // WebSocket subprotocol header
            requestBuilder.header("Sec-WebSocket-Protocol", "graphql-ws")
        }

        // Add Base64-encoded header
        val originalUrl = originalRequest.url
        val urlBuilder = originalUrl.newBuilder()

        if (isAppSyncHeader && token != null) {
            // The JSON names the API host rather than the realtime host, so the realtime part of
            // the host is swapped back to appsync-api.
            val originalEndpoint = originalUrl.host.replace("appsync-realtime-api", "appsync-api")
            val subscriptionHeader = SubscriptionHeaderDTO(originalEndpoint, token)
            val headerJson = Gson().toJson(subscriptionHeader).toByteArray(Charsets.UTF_8)
            // Base64.NO_WRAP keeps the encoded text on a single line.
            val base64Header = android.util.Base64.encodeToString(headerJson, android.util.Base64.NO_WRAP)
            // The token travels in the URL only for realtime requests, and only when it is
            // non-null.
            urlBuilder.addQueryParameter("header", base64Header)
        }

        val newUrl = urlBuilder.build()
        val newRequest = requestBuilder.url(newUrl).build()

        // Add WebSocket handshake payload if needed
        val finalRequest = if (newRequest.url.toString().contains("appsync-realtime-api", ignoreCase = false)) {
            val base64Payload = android.util.Base64.encodeToString("{}".toByteArray(Charsets.UTF_8), android.util.Base64.DEFAULT)
            // The payload is appended as raw text after the query built above, so it follows the
            // header parameter.
            val fullUrl = newRequest.url.toString() + "&payload=" + base64Payload
            newRequest.newBuilder().url(fullUrl.replace("https", "wss")).build()
        } else {
            newRequest
        }

        return chain.proceed(finalRequest)
    }
}
