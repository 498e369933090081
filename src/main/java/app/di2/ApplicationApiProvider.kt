/*
 * Dagger factory whose index picks the binding: 0 turns the provided Retrofit into an
 * ApplicationAPI service, and any other index builds a SchoolStrings around the provided
 * Application.
 */
package app.di2

import android.app.Application
import application.ApplicationAPI
import dagger.internal.Preconditions
import retrofit2.Retrofit
import school.strings.SchoolStrings

class ApplicationApiProvider(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(ApplicationAPI::class.java)
                // Dagger rejects a null service here instead of injecting it.
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
            else -> {
                val application = provider.get() as Application
                return SchoolStrings(application)
            }
        }
    }
}
