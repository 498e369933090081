/*
 * Dagger factory with three bindings chosen by index: 0 calls onDestroy on the provided
 * UnavailableHandler and returns -1, 1 builds AppResources from the Application, and every other
 * index, negatives included, creates a ClassesService through Retrofit.
 */
package app.di2

import android.app.Application
import dagger.internal.Preconditions
import app.classes.ClassesService
import app.fallback.UnavailableHandler
import resources.AppResources
import retrofit2.Retrofit

class ClassesApiProvider(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val unavailableHandler = provider.get() as UnavailableHandler
                unavailableHandler.onDestroy()
                return -1
            }
            1 -> {
                // A provider that yields another type fails this cast with ClassCastException.
                val application = provider.get() as Application
                return AppResources(application)
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(ClassesService::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
