/*
 * Serves two unrelated products from one factory class, with the index set by whichever public
 * constructor is used. Index 0 derives an OkHttp client from an injected base client, adding the
 * ward header interceptor and a custom hostname verifier. Index 1 assembles an EventsViewModel
 * from three providers plus a provider held in source.
 */
package app.network.di

import app.calendar.CalendarDependencies
import app.feature.NamedEntityFactory
import app.feature.ProviderFactory
import core.AppModule
import dagger.internal.Factory
import app.events.EventsViewModel
import app.events2.EventsPagingSourceFactory
import app.network.interceptor.WardHeaderInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient
import app.di.factories.OrganizationState
import network.AppHostnameVerifier

class HostnameVerifierHttpClientProvider private constructor(
    private val index: Int,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val source: Any,
): Factory<Any> {

    /**
     * Index 1 form; source is the shared ProviderFactory instance, which get() later uses as the
     * NamedEntityFactory provider.
     */
    constructor(
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
    ) : this(1, firstProvider, secondProvider, thirdProvider, ProviderFactory.InstanceHolder.INSTANCE)

    /**
     * Index 0 form, with the three providers taken in client, interceptor, profiler order.
     */
    constructor(
        appModule: AppModule,
        okHttpClientProvider: Provider<*>,
        interceptorProvider: Provider<*>,
        profilerInterceptorProvider: Provider<*>,
    ) : this(0, okHttpClientProvider, interceptorProvider, profilerInterceptorProvider, appModule)

    override fun get(): Any {
        when (index) {
            0 -> {
                val okHttpClient = this.firstProvider.get() as OkHttpClient
                val interceptor = this.secondProvider.get() as WardHeaderInterceptor
                // The profiler interceptor is resolved but not added to the client.
                this.thirdProvider.get()
                // newBuilder keeps the base client's settings, connection pool and existing
                // interceptors, appends the header interceptor after them and replaces only the
                // hostname verifier.
                return okHttpClient.newBuilder()
                    .addInterceptor(interceptor)
                    .hostnameVerifier(AppHostnameVerifier())
                    .build()
            }
            else -> {
                val eventsPagingSourceFactory = this.firstProvider.get() as EventsPagingSourceFactory
                val organizationState = this.secondProvider.get() as OrganizationState
                val calendarDependencies = this.thirdProvider.get() as CalendarDependencies
                val namedEntityFactory = (this.source as Provider<*>).get() as NamedEntityFactory
                // The constructor's argument order differs from the provider order, with the
                // calendar dependencies coming first.
                return EventsViewModel(calendarDependencies, organizationState, eventsPagingSourceFactory, namedEntityFactory)
            }
        }
    }
}
