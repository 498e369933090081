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
    }
}
