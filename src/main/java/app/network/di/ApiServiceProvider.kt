/*
 * Supplies one of several network-layer objects from a single factory, picking by the index fixed
 * at construction. The one dependency provider is read and cast to whatever that index needs. That
 * is an Application for the connectivity monitor, or a Retrofit for indexes 1 to 4, from which an
 * API proxy is created. For any other index it is an already built handler, which is returned as
 * is.
 */
package app.network.di

import android.app.Application
import classinfo.ClassInfoAPI
import app.network5.ConnectivityNetworkMonitor
import dagger.internal.Factory
import dagger.internal.Preconditions
import documents.api.DocumentApi
import app.fallback.DefaultUnavailableHandler
import javax.inject.Provider
import messages.MessagesListApi
import behavior.BehaviorApi
import retrofit2.Retrofit

/**
 * The index must match the type that dependencyProvider yields; a mismatch, such as index 1 with
 * an Application provider, fails with ClassCastException inside get().
 */
class ApiServiceProvider(
        private val module: Any,
        private val dependencyProvider: Provider<*>,
        private val index: Int,
    ) : Factory<Any> {

    override fun get(): Any {
        when (index) {
            0 -> {
                val application = this.dependencyProvider.get() as Application
                // A new monitor is built on every call, since the factory keeps no instance of its
                // own.
                return ConnectivityNetworkMonitor(application)
            }
            1 -> {
                val retrofit = this.dependencyProvider.get() as Retrofit
                val api = retrofit.create(MessagesListApi::class.java)
                // Each API is passed through checkNotNullFromProvides before being returned, and the handler
                // branch does the same.
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            2 -> {
                val retrofit = this.dependencyProvider.get() as Retrofit
                val api = retrofit.create(DocumentApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            3 -> {
                val retrofit = this.dependencyProvider.get() as Retrofit
                val api = retrofit.create(BehaviorApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            4 -> {
                val retrofit = this.dependencyProvider.get() as Retrofit
                val api = retrofit.create(ClassInfoAPI::class.java)
                Preconditions.checkNotNullFromProvides(api)
                return api
            }
            else -> {
                val manager = this.dependencyProvider.get() as DefaultUnavailableHandler
                Preconditions.checkNotNullFromProvides(manager)
                return manager
            }
        }
    }
}
