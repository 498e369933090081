package app.network4

import app.common.Resource
import app.common.UiState
import app.logging.AppLogger
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps one Retrofit call; any thrown exception becomes Resource.Exception, so callers never see
 * it thrown.
 */
internal suspend fun <R> getNetworkResource(block: suspend () -> Response<R>): Resource<R> {
    return try {
        val response = block()
        // A bodiless response (204) passes null on as the data.
        @Suppress("UNCHECKED_CAST")
        val body = response.body() as R
        if (response.isSuccessful) {
            Resource.Success(body)
        } else {
            // A missing error body reads as ""; a blank body is not parsed and falls back to the
            // HTTP status message.
            val errorBody = response.errorBody()?.charStream()?.readText() ?: ""
            val jsonResponse = if (errorBody.isBlank()) null else JSONTokener(errorBody).nextValue()
            // Only a JSON object with an "error" key supplies the message; otherwise the HTTP
            // status message is used.
            if (jsonResponse is JSONObject && jsonResponse.has("error")) {
                Resource.Error(body, jsonResponse.get("error").toString(), response.raw().code)
            } else {
                Resource.Error(body, response.raw().message, response.raw().code)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.d(e.message.toString())
        Resource.Exception(message = e.message ?: "")
    }
}

/**
 * Non-2xx responses keep any body and the HTTP status; exceptions use code 99999 and a null body.
 */
internal suspend fun <R> getResource(block: suspend () -> Response<R>): UiState<R> {
    return try {
        val response = block()
        // A bodiless response (204) passes null on as the data.
        @Suppress("UNCHECKED_CAST")
        val body = response.body() as R
        if (response.isSuccessful) {
            UiState.Success(body)
        } else {
            UiState.Error(body, response.raw().message, response.raw().code)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        @Suppress("UNCHECKED_CAST")
        UiState.Error(null as R, e.message ?: "", 99999)
    }
}
