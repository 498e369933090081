package app.di.network

import androidx.window.layout.e_2
import app.realtime.AppSyncAuthInterceptor
import auth.AuthRepository
import dispatchers.DispatchersProvider
import app.forms.details.ChoiceMapper
import app.forms.details.FormV2DetailsViewModel
import formsdata.FormsV2Gateway
import lp.b_2
import network.AppHostnameVerifier
import okhttp3.OkHttpClient
import app.di.factories.OrganizationState
import pp.a_2
import app.common.SecurePreferences
import profiler.ProfilerInterceptor

class SwitchProvider private constructor(
    private val id: Int,
    private val delegate: Any,
    private val provider: a_2<*>,
    private val provider2: a_2<*>
) :
    b_2<Any> {

    constructor(
        provider: a_2<*>,
        provider2: a_2<*>,
        delegate: b_2<*>,
        id: Int
    ) : this(id, delegate, provider, provider2)

    /**
     * Module-based construction always selects the HTTP client branch. The module is kept only as
     * the delegate, which that branch never reads.
     */
    constructor(
        module: e_2,
        provider: a_2<*>,
        provider2: a_2<*>
    ) : this(2, module, provider, provider2)

    /**
     * Each call builds a new instance chosen by id. A provider that yields an unexpected type
     * fails here with a ClassCastException.
     */
    override fun get(): Any = when (id) {
        // In ids 0 and 1, delegate must itself be an a_2, or the cast throws.
        0 -> {
            TermsOfUseViewModel(
                authRepository = provider.get() as AuthRepository,
                securePreferences = provider2.get() as SecurePreferences,
                dispatchersProvider = (delegate as a_2<*>).get() as DispatchersProvider
            )
        }
        1 -> {
            FormV2DetailsViewModel(
                organizationState = provider.get() as OrganizationState,
                formsGateway = provider2.get() as FormsV2Gateway,
                choiceMapper = (delegate as a_2<*>).get() as ChoiceMapper
            )
        }
        else -> {
            val appSyncAuthInterceptor = provider.get() as AppSyncAuthInterceptor
            // Resolved here but not added to the client.
            val profilerInterceptor = provider2.get() as ProfilerInterceptor
            val builder = OkHttpClient.Builder()
            // Hostname checking is replaced by AppHostnameVerifier for every connection made by
            // this client.
            builder.hostnameVerifier(AppHostnameVerifier())
            builder.addInterceptor(appSyncAuthInterceptor)
            builder.build()
        }
    }
}
