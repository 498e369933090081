package app.network

import auth.AuthTokenInterceptor

import di.AppModule

import lp.b_2

import pp.a_2

import profiler.ProfilerInterceptor

import ws.x

import xt.a0_2

/**
 * Builds one client per get() call from the injected providers; each provider is read once per
 * build, so scoping is left to those providers.
 */
class RetrofitProvider (
    private val config : AppModule,
    private val urlProvider: a_2<String>,
    private val gsonConverterFactoryProvider: a_2<yt.a_2>,
    private val authTokenInterceptorProvider: a_2<AuthTokenInterceptor>,
    private val profilerInterceptorProvider: a_2<ProfilerInterceptor>
) : b_2<a0_2> {
    override fun get(): a0_2 {
        val url = urlProvider.get()
        val gsonConverterFactory = gsonConverterFactoryProvider.get()
        // Only this interceptor is added to the HTTP client, so every request made through the
        // returned instance goes through it.
        val authTokenInterceptor = authTokenInterceptorProvider.get()
        // The profiler interceptor is resolved but not added to the client
        profilerInterceptorProvider.get()
        val builder = a0_2.b_2()
        builder.b(url)
        builder.a(gsonConverterFactory)
        val clientBuilder = x.a_2()
        clientBuilder.a(authTokenInterceptor)
        // The client must be assigned before c() builds, or the built instance would not carry the
        // auth interceptor.
        builder.b = x(clientBuilder)
        return builder.c()
    }
}
