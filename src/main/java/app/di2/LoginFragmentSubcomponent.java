/*
 * Injects the login fragment. The constructor reads nine providers from the app component:
 * application, application scope, analytics, auth, classes and ward repositories, secure
 * preferences, feature flags and school client id. It wraps a login view model factory over them
 * in DoubleCheck, so this subcomponent yields one LoginViewModel. inject gives the fragment a view
 * model factory over three classes: the activity's main view model, the app's tracker and that
 * login view model.
 */
package app.di2;

import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.core_ui.BaseFragmentVM;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class LoginFragmentSubcomponent implements AndroidInjector<Object> {
	public final AppComponent appComponent;
	public final ApplicationComponentImpl mainActivitySubcomponent;

	public Provider<app.di.network.LoginViewModel> loginViewModelProvider;

	public LoginFragmentSubcomponent(AppComponent appComponent, ApplicationComponentImpl mainActivitySubcomponent) {
		this.appComponent = appComponent;
		this.mainActivitySubcomponent = mainActivitySubcomponent;

		// The Application itself, held in the InstanceFactory created in the app component's
		// constructor.
		InstanceFactory applicationFactory = appComponent.applicationProvider;
		Provider<kotlinx.coroutines.CoroutineScope> jsonParser = appComponent.jsonParserProvider;
		Provider<app.analytics.AnalyticsTracker> analyticsTracker = appComponent.analyticsTrackerProvider;
		Provider<auth.AuthRepository> authRepository = appComponent.authRepositoryProvider;
		Provider<app.classes.ClassesRepository> settingsRepository = appComponent.settingsRepositoryProvider;
		Provider<app.account.WardRepository> roomsRepository = appComponent.roomsRepositoryProvider;
		Provider<app.common.SecurePreferences> securePreferences = appComponent.securePreferencesProvider;
		Provider<app.common.FeatureFlagClient> userPreferences = appComponent.userPreferencesProvider;
		Provider<Integer> appId = appComponent.appIdProvider;
		// The factory receives providers rather than values; DoubleCheck calls its get() only on
		// the first request and caches the result.
		loginViewModelProvider = DoubleCheck.provider(new login.LoginViewModelFactory(applicationFactory, jsonParser, analyticsTracker, authRepository, settingsRepository, roomsRepository, securePreferences, userPreferences, appId));
	}

	@Override
	public final void inject(Object arg) {
		// Throws ClassCastException if anything other than a LoginFragment is passed.
		BaseFragmentVM vm = (LoginFragment) arg;
		Map map = maputil.MapUtils.newLinkedHashMapWithExpectedSize(3);
		map.put(app.main.listeners.MainViewModel.class, mainActivitySubcomponent.mainViewModelProvider);
		map.put(app.tracking.Tracker.class, appComponent.localeProvider);
		map.put(app.di.network.LoginViewModel.class, loginViewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		vm.viewModelFactory = new viewmodel.ViewModelFactory(viewModelProviders);
	}
}
