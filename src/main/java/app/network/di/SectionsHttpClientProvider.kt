/*
 * Derives an OkHttp client for sections requests from an injected base client by adding the path
 * template interceptor.
 */
package app.network.di

import core.AppModule
import dagger.internal.Factory
import app.network.interceptor.PathTemplateInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient
import profiler.ProfilerInterceptor

class SectionsHttpClientProvider(
        private val appModule: AppModule,
        private val sectionsRequestInterceptorProvider: Provider<PathTemplateInterceptor>,
        private val profilerInterceptorProvider: Provider<ProfilerInterceptor>,
        private val okHttpClientProvider: Provider<OkHttpClient>,
        ) : Factory<OkHttpClient> {
            override fun get(): OkHttpClient {
                val sectionsRequestInterceptor = this.sectionsRequestInterceptorProvider.get()
                // The profiler interceptor is resolved but not added to the client.
                this.profilerInterceptorProvider.get()
                val okHttpClient = this.okHttpClientProvider.get()
                // The derived client shares the base client's connection pool and settings, and it
                // runs the path template interceptor after the base client's own interceptors. The
                // base client does not gain the new interceptor.
                return okHttpClient.newBuilder()
                        .addInterceptor(sectionsRequestInterceptor)
                        .build()
            }
        }
