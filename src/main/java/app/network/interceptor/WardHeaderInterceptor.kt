/*
 * Adjusts each request: on rooms or lms hosts it puts the class id into a "[class_id]" path
 * segment, then adds the ward id and locale. Paths with a "query" segment get the ward id as the
 * query parameter "lms_ward_id". Other paths get a locale parameter on GET requests and an
 * "Lms-Ward-Id" header unless one is already set.
 */
package app.network.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class WardHeaderInterceptor : Interceptor {
    var wardId: String? = null
    var locale: String? = null
    var classId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        var url = originalRequest.url
        var urlBuilder = url.newBuilder()

        val customHeader = wardId

        // Substitute the "[class_id]" path placeholder on rooms/lms hosts
        if (url.host.contains("rooms-api.") || url.host.contains("lms-api.")) {
            classId?.let {
                if (url.pathSegments.contains("[class_id]")) {
                    val index = url.pathSegments.indexOf("[class_id]")
                    urlBuilder = url.newBuilder()
                    urlBuilder.setPathSegment(index, it)
                }
                url = urlBuilder.build()
            }
            // Restarts the builder from the substituted URL so the parameters added below keep the
            // new class segment.
            urlBuilder = url.newBuilder()
        }

        if (!url.pathSegments.contains("query")) {
            var appLocale = if (originalRequest.method == "GET") locale else null
            appLocale?.let { locale ->
                val isLocalePresent = !url.queryParameter("locale").isNullOrEmpty()
                if (!isLocalePresent) {
                    urlBuilder.addQueryParameter("locale", locale)
                }
            }
        } else {
            // Query endpoints receive the ward id as a query parameter instead of a header
            customHeader?.let { customHeader ->
                urlBuilder.addQueryParameter(
                    "Lms-Ward-Id".replace("-", "_").lowercase(Locale.ROOT),
                    customHeader
                )
            }
        }
        url = urlBuilder.build()
        builder.url(url)
        // Tested on the rebuilt URL; a header the caller already set is kept.
        if (!url.pathSegments.contains("query") && (originalRequest.header("Lms-Ward-Id") == null)) {
            customHeader?.let { builder.header("Lms-Ward-Id", it) }
        }

        return chain.proceed(builder.build())
    }
}
