package profiler

import app.logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Times each call it sees and logs the method, URL, status and duration; the request and response
 * pass through unchanged.
 */
class ProfilerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startNs = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        AppLogger.d("${request.method} ${request.url} -> ${response.code} (${tookMs}ms)")
        return response
    }
}
