/*
 * Builds one of three objects on each get call, chosen by the id fixed at construction: a
 * terms-of-use view model, a form details view model, or an HTTP client. The view model branches
 * get their third dependency by casting the delegate to a Provider, and the client branch does not
 * use the delegate. Every call constructs a new instance.
 */
package app.di.network

import app.realtime.AppSyncAuthInterceptor
import auth.AuthRepository
import app.dispatch.DispatchersProvider
import app.forms.details.ChoiceMapper
import app.forms.details.FormV2DetailsViewModel
import formsdata.FormsV2Gateway
import dagger.internal.Factory
import network.AppHostnameVerifier
import okhttp3.OkHttpClient
import app.di.factories.OrganizationState
import javax.inject.Provider
import app.common.SecurePreferences
import profiler.ProfilerInterceptor

class SwitchProvider private constructor(
    private val id: Int,
    private val delegate: Any,
    private val provider: Provider<*>,
    private val provider2: Provider<*>
) :
    Factory<Any> {

    /**
     * Ids 0 and 1 need the delegate factory to also be a Provider, or their cast fails at get
     * time.
     */
    constructor(
        provider: Provider<*>,
        provider2: Provider<*>,
        delegate: Factory<*>,
        id: Int
    ) : this(id, delegate, provider, provider2)

    /**
     * Fixes the id at 2, which takes the else branch and builds the HTTP client.
     */
    constructor(
        module: Any,
        provider: Provider<*>,
        provider2: Provider<*>
    ) : this(2, module, provider, provider2)

    override fun get(): Any = when (id) {
        0 -> {
            TermsOfUseViewModel(
                authRepository = provider.get() as AuthRepository,
                sharedPreferences = provider2.get() as SecurePreferences,
                dispatchersProvider = (delegate as Provider<*>).get() as DispatchersProvider
            )
        }
        1 -> {
            FormV2DetailsViewModel(
                organizationRepository = provider.get() as OrganizationState,
                repository = provider2.get() as FormsV2Gateway,
                mapper = (delegate as Provider<*>).get() as ChoiceMapper
            )
        }
        else -> {
            val appSyncAuthInterceptor = provider.get() as AppSyncAuthInterceptor
            // Resolved here but not added to the client.
            val profilerInterceptor = provider2.get() as ProfilerInterceptor
            // The client checks hostnames with AppHostnameVerifier and runs the AppSync auth
            // interceptor as an application interceptor on each request.
            val builder = OkHttpClient.Builder()
            builder.hostnameVerifier(AppHostnameVerifier())
            builder.addInterceptor(appSyncAuthInterceptor)
            builder.build()
        }
    }
}
