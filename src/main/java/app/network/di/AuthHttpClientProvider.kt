/*
 * Builds the authenticated OkHttp client from injected parts each time get() runs. The auth token
 * and Chucker interceptors are application interceptors and run in the order added, so the token
 * is attached before Chucker records the request. Stetho sits at network level and sees the final
 * request. The authenticator handles authentication challenges such as 401 responses.
 */
package app.network.di

import auth.TokenAuthenticator
import core.AppModule
import java.util.concurrent.TimeUnit
import dagger.internal.Factory
import com.facebook.stetho.okhttp3.StethoInterceptor
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import profiler.ProfilerInterceptor
import auth.AuthTokenInterceptor

class AuthHttpClientProvider(
        private val appModule: AppModule,
        private val authTokenInterceptorProvider: Provider<AuthTokenInterceptor>,
        private val profilerInterceptorProvider: Provider<ProfilerInterceptor>,
        private val authenticatorProvider: Provider<TokenAuthenticator>,
        private val chuckerInterceptorProvider: Provider<Interceptor>,
        ) : Factory<OkHttpClient> {
            override fun get(): OkHttpClient {
                val authTokenInterceptor = this.authTokenInterceptorProvider.get()
                // The profiler interceptor is resolved but not added to the client.
                this.profilerInterceptorProvider.get()
                val authenticator = this.authenticatorProvider.get()
                val chuckerInterceptor = this.chuckerInterceptorProvider.get()
                return OkHttpClient.Builder()
                        .addInterceptor(authTokenInterceptor)
                        .authenticator(authenticator)
                        .addInterceptor(chuckerInterceptor)
                        .addNetworkInterceptor(StethoInterceptor())
                        .connectTimeout(0L, TimeUnit.SECONDS)
                        .readTimeout(0L, TimeUnit.SECONDS)
                        .writeTimeout(0L, TimeUnit.SECONDS)
                        .callTimeout(0L, TimeUnit.SECONDS)
                        .build()
            }
        }
