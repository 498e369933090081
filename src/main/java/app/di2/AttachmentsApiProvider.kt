/*
 * Dagger factory whose index picks the binding: 0 calls setDefaultSku on the provided
 * UnavailableHandler and returns a fixed string, and any other index creates the Retrofit Service.
 */
package app.di2

import app.injection2.Service
import dagger.internal.Preconditions
import app.fallback.UnavailableHandler
import retrofit2.Retrofit

class AttachmentsApiProvider(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val unavailableHandler = provider.get() as UnavailableHandler
                unavailableHandler.setDefaultSku()
                return "0000XX"
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                // Nothing is cached here, so each get() call asks Retrofit for a new proxy.
                val service = retrofit.create(Service::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
