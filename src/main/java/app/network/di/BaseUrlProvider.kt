package app.network.di

import core.AppModule
import dagger.internal.Factory
import app.fallback.UnavailableHandler
import javax.inject.Provider
import app.common.SecurePreferences

/**
 * Factory whose index picks what get() produces: 0 gives the websocket URL, any other value gives
 * the fixed API base URL.
 */
class BaseUrlProvider @JvmOverloads constructor(
    private val module: AppModule,
    private val dependencyProvider: Provider<*>,
    private val index: Int,
    // Settings that may override the API base URL (api_url); without them the literal is used.
    private val preferencesProvider: Provider<SecurePreferences>? = null,
) : Factory<String> {

    // Index 0 reads the websocket URL from preferences, any other index yields the API base URL.
    fun url(): String {
        // The index is fixed at construction, so each instance always takes the same branch.
        when (index) {
            0 -> {
                val preferences = dependencyProvider.get() as SecurePreferences
                // The "graphql_websockets_url" value is preferred, and "ws_chat_url" is the
                // default when that key is absent.
                return preferences.getString(
                    "graphql_websockets_url",
                    preferences.getString("ws_chat_url", null),
                )
            }
            else -> {
                val managerFunctions = dependencyProvider.get() as UnavailableHandler
                // The handler is initialized as a side effect each time the API URL is provided.
                managerFunctions.initialize()
                // Retrofit requires a base URL ending in "/" for relative endpoint paths to
                // resolve beneath it.
                // A stored api_url (as auth_url, an empty value counts as unset) replaces it.
                return preferencesProvider?.get()?.getString("api_url", null)?.takeIf { it.isNotEmpty() }
                    ?: "https://sample.example/api/"
            }
        }
    }

    override fun get(): String {
        return when (index) {
            0 -> url()
            else -> url()
        }
    }
}
