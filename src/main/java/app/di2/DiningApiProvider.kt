/*
 * Dagger factory mapping index to a binding: 0 calls onPause on the provided UnavailableHandler
 * and returns the boxed Long 3469, 1 creates a SectionMenuService, and any other index, negatives
 * included, creates a NotificationGroupApi, both from the provided Retrofit.
 */
package app.di2

import dagger.internal.Preconditions
import app.menus.api.SectionMenuService
import app.fallback.UnavailableHandler
import notifications.api.NotificationGroupApi
import retrofit2.Retrofit

class DiningApiProvider(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val unavailableHandler = provider.get() as UnavailableHandler
                unavailableHandler.onPause()
                return 3469L
            }
            1 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(SectionMenuService::class.java)
                // Both Retrofit branches pass their service through Dagger's null check, so a null
                // result throws rather than being injected.
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(NotificationGroupApi::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
