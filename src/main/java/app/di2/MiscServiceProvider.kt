/*
 * Dagger factory whose index picks among a NotificationsApi built by Retrofit (0), the auth URL
 * read from SecurePreferences (1) and, for any other index, the media DAO taken from the
 * BlackHatDb database.
 */
package app.di2

import dagger.internal.Preconditions
import com.branelor.db.BlackHatDb
import app.notifications.remote.NotificationsApi
import retrofit2.Retrofit
import app.common.SecurePreferences

class MiscServiceProvider(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(NotificationsApi::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
            1 -> {
                val sharedPreferencesManager = provider.get() as SecurePreferences
                val DEFAULT_AUTH_URL = "https://id.platform.example/"
                // takeIf turns an empty stored auth_url into null, and the next line then replaces
                // that null with the default, so a saved "" yields the default.
                var selected = sharedPreferencesManager.getString("auth_url", DEFAULT_AUTH_URL).takeIf { it.isNotEmpty() }
                if (selected == null) selected = DEFAULT_AUTH_URL
                // The resolved URL is returned.
                return selected
            }
            else -> {
                val db = provider.get() as BlackHatDb
                val mediaDao = db.mediaDao()
                // A null DAO from the database fails Dagger's null check.
                Preconditions.checkNotNullFromProvides(mediaDao)
                return mediaDao
            }
        }
    }
}
