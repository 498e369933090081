/*
 * One Dagger Factory that decides what to build from switchingId, reading a single dependency from
 * provider and casting it to the type that branch needs. Id 0 yields the badges URL string from
 * secure preferences. Ids 1 and 2 build Room databases. Any other id creates the NewsApi Retrofit
 * service. Every get call builds a new value.
 */
package providers

import android.app.Application
import androidx.room.Room
import app.common.SecurePreferences
import app.news.NewsApi
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import com.branelor.db.BlackHatDb
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * provider must yield the type that the selected branch casts to, or get throws
 * ClassCastException.
 */
public class ProviderSwitch(val module: Any, val provider: Provider<*>, val switchingId: Int) : Factory<Any?> {

    override fun get(): Any? {
        return when (switchingId) {
            0 -> {
                val preferences: SecurePreferences = provider.get() as SecurePreferences
                val defaultUrl = "https://badges-api.example/graphql"
                val badgesUrl = preferences.getString("badges_url", defaultUrl)
                // an empty stored url falls back to the default one
                if (badgesUrl.isNotEmpty()) badgesUrl else defaultUrl
            }
            1 -> {
                val application: Application = provider.get() as Application
                val applicationContext = application.applicationContext
                // If the schema version changes and no migration is given, Room drops and
                // recreates this database, which loses its stored rows.
                Room.databaseBuilder(applicationContext, MessagesListDB::class.java, "messages_list.db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            2 -> {
                val application: Application = provider.get() as Application
                // Passes the application itself as the context, unlike branch 1, which passes
                // applicationContext.
                Room.databaseBuilder(application, BlackHatDb::class.java, "blackhat_db")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            else -> {
                val retrofit: Retrofit = provider.get() as Retrofit
                retrofit.create(NewsApi::class.java)
            }
        }
    }

}
