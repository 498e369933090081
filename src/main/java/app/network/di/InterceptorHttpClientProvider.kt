/*
 * Derives an OkHttp client from an injected base client by adding the ward header interceptor.
 */
package app.network.di

import core.AppModule
import dagger.internal.Factory
import app.network.interceptor.WardHeaderInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient
import profiler.ProfilerInterceptor

class InterceptorHttpClientProvider(
    private val appModule: AppModule,
    private val interceptorProvider: Provider<WardHeaderInterceptor>,
    private val profilerInterceptorProvider: Provider<ProfilerInterceptor>,
    private val okhttpProvider: Provider<OkHttpClient>,
) : Factory<OkHttpClient> {


    override fun get(): OkHttpClient {
        val interceptor = this.interceptorProvider.get()
        // The profiler interceptor is resolved but not added to the client.
        this.profilerInterceptorProvider.get()
        val okHttpClient = this.okhttpProvider.get()
        // newBuilder keeps the base client's settings, shared connection pool and existing
        // interceptors. The new interceptor runs after those, and the base client itself is left
        // unchanged.
        return okHttpClient.newBuilder()
            .addInterceptor(interceptor)
            .build()
    }
}
