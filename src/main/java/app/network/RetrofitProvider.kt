package app.network

import auth.AuthTokenInterceptor

import core.AppModule

import dagger.internal.Factory

import javax.inject.Provider

import profiler.ProfilerInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one client per get() call from the injected providers; each provider is read once per
 * build, so scoping is left to those providers.
 */
class RetrofitProvider (
    private val config : AppModule,
    private val urlProvider: Provider<String>,
    private val gsonConverterFactoryProvider: Provider<GsonConverterFactory>,
    private val authTokenInterceptorProvider: Provider<AuthTokenInterceptor>,
    private val profilerInterceptorProvider: Provider<ProfilerInterceptor>
) : Factory<Retrofit> {
    override fun get(): Retrofit {
        val url = urlProvider.get()
        val gsonConverterFactory = gsonConverterFactoryProvider.get()
        // Only this interceptor is added to the HTTP client, so every request made through the
        // returned instance goes through it.
        val authTokenInterceptor = authTokenInterceptorProvider.get()
        // The profiler interceptor is resolved but not added to the client
        profilerInterceptorProvider.get()
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(authTokenInterceptor)
        // The client must be assigned before build(), or the built instance would not carry the
        // auth interceptor.
        builder.client(clientBuilder.build())
        return builder.build()
    }
}
