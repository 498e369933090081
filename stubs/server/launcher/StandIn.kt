package launcher

/*
 * Points the app's base-URL settings at the stand-in server before the app makes its clients:
 * the preference keys the app reads for its hosts (auth_url, forms_url, and api_url / platform_url
 * for the hosts it otherwise takes from literals). The chat, badges and websocket URLs come from the
 * stand-in's client settings, as they do from the real server.
 */

import app.common.SecurePreferences
import org.robolectric.RuntimeEnvironment
import school.SchoolServer

object StandIn {
    fun pointAppAt(server: SchoolServer) {
        val preferences = SecurePreferences(RuntimeEnvironment.getApplication())
        preferences.putString("api_url", server.apiUrl)
        preferences.putString("platform_url", server.baseUrl)
        preferences.putString("auth_url", server.baseUrl)
        preferences.putString("forms_url", server.baseUrl)
        // the sign-in service's web pages (social sign-in, reset password)
        preferences.putString("social_auth_url", server.baseUrl)
        // The rooms services' URLs, as the client settings of an earlier sign-in left them (http URLs: the sockets' listeners make them ws:// themselves; the badge
        // repository takes its URLs once, when MainActivity is injected, before any sign-in).
        preferences.putString("chat_url", server.baseUrl)
        preferences.putString("badges_url", "${server.baseUrl}graphql")
        preferences.putString("ws_chat_url", "${server.baseUrl}cable")
        preferences.putString("graphql_websockets_url", "${server.baseUrl}graphql/realtime")
        // The Application built its DI graph before the test could write these settings, and the
        // graph's clients keep the base URLs they read then (the auth client's would stay on its
        // default host): the graph is built again and injected into the Application.
        val application = RuntimeEnvironment.getApplication() as com.branelor.app.application.BlackHatApplication
        app.di2.AppComponent.Builder().application(application).build().inject(application)
        application.analytics.initialize()
    }
}
