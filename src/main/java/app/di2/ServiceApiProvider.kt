/*
 * Dagger factory with five bindings chosen by index: a coroutine scope on the provided dispatcher
 * (0), the platform base URL after calling onStop on the UnavailableHandler (1), and Retrofit
 * services for calendar (2), chat (3) and directory (any other index). Only index 1 reads
 * preferencesProvider.
 */
package app.di2

import app.calendar2.CalendarService
import dagger.internal.Preconditions
import app.fallback.UnavailableHandler
import chat.api.ChatApi
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import app.util.FlowFactory
import app.directory.DirectoryApi

/**
 * JvmOverloads also emits a three-argument constructor, so callers that never pass
 * preferencesProvider get null and the built-in URL.
 */
class ServiceApiProvider @JvmOverloads constructor(
    val module: Any,
    val provider: javax.inject.Provider<*>,
    val index: Int,
    // Settings that may override the platform base URL (platform_url); without them the literal is used.
    val preferencesProvider: javax.inject.Provider<app.common.SecurePreferences>? = null
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val dispatcher = provider.get() as CoroutineDispatcher
                // SupervisorJob(null) has no parent, and a failing child of a supervisor job does
                // not cancel its siblings; the dispatcher is added to that context.
                return FlowFactory.createScope(SupervisorJob(null).plus(dispatcher))
            }
            1 -> {
                val unavailableHandler = provider.get() as UnavailableHandler
                // onStop runs before the URL is resolved, on every get() with index 1.
                unavailableHandler.onStop()
                // A stored platform_url (as auth_url, an empty value counts as unset) replaces it.
                return preferencesProvider?.get()?.getString("platform_url", null)?.takeIf { it.isNotEmpty() }
                    ?: "https://api.platform.example/"
            }
            2 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(CalendarService::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
            3 -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(ChatApi::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
            else -> {
                val retrofit = provider.get() as Retrofit
                val service = retrofit.create(DirectoryApi::class.java)
                Preconditions.checkNotNullFromProvides(service)
                return service
            }
        }
    }
}
