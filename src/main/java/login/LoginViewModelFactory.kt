/*
 * Builds a new LoginViewModel on every get call. Each of the nine injected providers is read once
 * and its value is passed straight to the constructor. Nothing is cached here, so whether the
 * application, scope or repositories are shared between view models depends on how those providers
 * are bound.
 */
package login

import android.app.Application
import app.account.WardRepository
import app.analytics.AnalyticsTracker
import app.classes.ClassesRepository
import app.common.FeatureFlagClient
import app.common.SecurePreferences
import app.di.network.LoginViewModel
import app.dispatch.DispatchersProvider
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the login screen's view model from the application's singletons, in its constructor's
 * order; the dispatchers need nothing.
 */
class LoginViewModelFactory(
    private val applicationProvider: Provider<Application>,
    private val appScopeProvider: Provider<CoroutineScope>,
    private val analyticsProvider: Provider<AnalyticsTracker>,
    private val authRepositoryProvider: Provider<AuthRepository>,
    private val classesRepositoryProvider: Provider<ClassesRepository>,
    private val wardRepositoryProvider: Provider<WardRepository>,
    private val preferencesProvider: Provider<SecurePreferences>,
    private val flagClientProvider: Provider<FeatureFlagClient>,
    private val clientIdProvider: Provider<Int>,
) : Factory<LoginViewModel> {

    /**
     * The arguments are positional, so any added or reordered LoginViewModel parameter has to be
     * mirrored here. A fresh DispatchersProvider goes last on each call instead of coming from a
     * provider.
     */
    override fun get(): LoginViewModel = LoginViewModel(
        applicationProvider.get(),
        appScopeProvider.get(),
        analyticsProvider.get(),
        authRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        wardRepositoryProvider.get(),
        preferencesProvider.get(),
        flagClientProvider.get(),
        clientIdProvider.get(),
        DispatchersProvider(),
    )
}
