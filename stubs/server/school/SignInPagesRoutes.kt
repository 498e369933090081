package school

/*
 * The sign-in service's web pages that the login screen opens in its web views (the app's
 * social_auth_url points at the stand-in's root):
 *   users/auth/{provider}            a provider's sign-in (facebook, google_oauth2_app, microsoft_graph):
 *                                    signs in the data's "social_sign_in" user of that provider and hands
 *                                    the tokens back as the portal does, in the cookies auth._token.branelor
 *                                    and auth._refresh_token.branelor and on the callback's query
 *   users/auth/{provider}/callback   the plain page the provider's sign-in ends on
 *   users/password/new               the reset-password page (a plain form)
 *   POST users/password              a reset asked for: the email is kept in data "password_resets"
 */

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse

fun SchoolServer.signInPagesRoutes(call: SchoolServer.Call): MockResponse? = when {
    call.method == "GET" && call.route("users/auth/*") -> {
        val provider = call.segments[2]
        val email = data.getAsJsonObject("social_sign_in")?.get(provider)?.asString
            ?: return page(404, "No sign-in with $provider")
        val user = items(data, "users").first { it["username"].asString == email }
        val tokens = JsonParser.parseString(token(JsonObject().apply {
            addProperty("grant_type", "password")
            addProperty("username", email)
            addProperty("password", user["password"].asString)
        }).getBody()!!.readUtf8()).asJsonObject
        val access = tokens["access_token"].asString
        val refresh = tokens["refresh_token"].asString
        val callback = "${baseUrl}users/auth/$provider/callback".toHttpUrl().newBuilder()
            .addQueryParameter("auth._token.branelor", access)
            .addQueryParameter("auth._refresh_token.branelor", refresh).build()
        MockResponse().setResponseCode(302).setHeader("Location", callback.toString())
            .addHeader("Set-Cookie", "auth._token.branelor=$access; Path=/")
            .addHeader("Set-Cookie", "auth._refresh_token.branelor=$refresh; Path=/")
    }
    call.method == "GET" && call.route("users/auth/*/callback") -> page(200, "Signed in. You can go back to the app.")
    call.method == "GET" && call.route("users/password/new") -> page(200, "Reset your password",
        "<form method=\"post\" action=\"/users/password\"><input type=\"email\" name=\"email\"><button>Send</button></form>")
    call.method == "POST" && call.route("users/password") -> {
        val email = call.request.body.readUtf8().split("&").firstOrNull { it.startsWith("email=") }
            ?.substringAfter("=")?.let { java.net.URLDecoder.decode(it, "UTF-8") }.orEmpty()
        if (!data.has("password_resets")) data.add("password_resets", JsonArray())
        data.getAsJsonArray("password_resets").add(email)
        page(200, "If $email has an account, an email with a link to reset its password is on its way.")
    }
    else -> null
}

/** A plain HTML page. */
private fun page(code: Int, title: String, body: String = "") = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "text/html; charset=utf-8")
    .setBody("<html><body><h1>$title</h1>$body</body></html>")
