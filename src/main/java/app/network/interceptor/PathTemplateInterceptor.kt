/*
 * Rewrites each outgoing request URL: it fills the school and section placeholders, appends the
 * token, and adds a locale parameter on localized endpoints. The four fields are read on every
 * call, so setting them changes later requests.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class PathTemplateInterceptor : Interceptor {
    var token: String? = null
    var locale: String? = null
    var schoolId: String = ""
    var sectionId: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()
        // Checked on the original URL, so the token is joined with "&" only if the caller already
        // passed query parameters.
        val hasParam = originalRequest.url.queryParameterNames.size > 0
        var formattedUrl = url

        if (url.contains("[school_id]")) {
            formattedUrl = url.replace(
                "[school_id]",
                this.schoolId
            )
        }

        if (formattedUrl.contains("[section_id]")) {
            formattedUrl = formattedUrl.replace(
                "[section_id]",
                this.sectionId
            )
        }

        token?.let { token ->
            val query = if (hasParam) "&" else "?"
            formattedUrl += "${query}token=$token"
        }

        // Example: "/api/v2/s/[school_id]/x" with schoolId "7", token "t" and locale "en" gives
        // "/api/v2/s/7/x?token=t&locale=en".
        locale?.let { locale ->
            val shouldApplyLocalization = (formattedUrl.contains("/api/v2/s/") ||
                    formattedUrl.contains("/documents") || formattedUrl.contains("home.json") ||
                    formattedUrl.contains("/forms/")) && locale.isNotBlank()

            if (shouldApplyLocalization) {
                // Uses "?" when the URL has no query yet, so "/forms/" becomes "/forms/?locale=en".
                val query = if (formattedUrl.contains("?")) "&" else "?"
                formattedUrl += "${query}locale=$locale"
            }
        }

        // The request is rebuilt only when some step changed the URL.
        if (formattedUrl != url) {
            val newRequest = originalRequest.newBuilder().url(formattedUrl).build()
            return chain.proceed(newRequest)
        }

        return chain.proceed(originalRequest)
    }
}
