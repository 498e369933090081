package app.di2

import app.notifications.remote.NotificationsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

/** Makes the notifications' Retrofit service on the school app's API; [index] 2 is its only binding. */
class NotificationsApiProvider(
    val module: Any,
    val provider: Provider<*>,
    val index: Int,
) : Factory<NotificationsApi> {
    override fun get(): NotificationsApi {
        val retrofit = provider.get() as Retrofit
        val service = retrofit.create(NotificationsApi::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
    }
}
