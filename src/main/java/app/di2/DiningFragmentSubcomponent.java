package app.di2;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.dining.ui.DiningFragment;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injector for DiningFragment. Providers created here are memoized per subcomponent instance, not
 * app-wide.
 */
public final class DiningFragmentSubcomponent implements AndroidInjector<Object> {
	public final AppComponent appComponent;
	public final ApplicationComponentImpl mainActivitySubcomponent;

	public Provider<diningapi.DiningApi> diningApiProvider;
	public Provider<diningrepo.DiningRepository> diningRepositoryProvider;
	public Provider<androidx.lifecycle.j1> diningViewModelProvider;

	public DiningFragmentSubcomponent(AppComponent appComponent, ApplicationComponentImpl mainActivitySubcomponent, diningmodule.DiningModule diningModule) {
		this.appComponent = appComponent;
		this.mainActivitySubcomponent = mainActivitySubcomponent;

		// The dining API reuses the app-wide main API client.
		Provider<rest.ApiClient> apiClient = appComponent.mainApiClientProvider;
		diningApiProvider = DoubleCheck.provider(new ModuleInstanceFactory(diningModule, apiClient, 1));

		featuremodules.DiningSourceFactory diningSourceFactory = new featuremodules.DiningSourceFactory(diningApiProvider);
		diningRepositoryProvider = DoubleCheck.provider(new usecases.UseCaseFactory(diningSourceFactory, 1));

		Provider<feeds.FeedRepository> feedRepository = appComponent.feedRepositoryProvider;
		coroutines.DispatcherFactory dispatcherFactory = coroutines.DispatcherFactory.InstanceHolder.INSTANCE;
		// The dining view model combines this subcomponent's repository with the app-wide feed
		// repository singleton.
		diningViewModelProvider = DoubleCheck.provider(new viewmodels.ScreenViewModelFactory(diningRepositoryProvider, feedRepository, dispatcherFactory, 1));
	}

	@Override
	public final void inject(Object arg) {
		// Any argument other than a DiningFragment throws ClassCastException.
		BaseFragmentVM vm = (DiningFragment) arg;
		// A ViewModelFactory is built on each inject. It can supply only the three view model
		// classes keyed here, and the app state view model it gives out is the app-wide singleton.
		Map map = maputil.MapUtils.newLinkedHashMapWithExpectedSize(3);
		map.put(app.main.listeners.MainViewModel.class, mainActivitySubcomponent.mainViewModelProvider);
		map.put(appstate.AppStateViewModel.class, appComponent.appStateViewModelProvider);
		map.put(dining.ui.DiningViewModel.class, diningViewModelProvider);
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		vm.viewModelFactory = new viewmodel.ViewModelFactory(viewModelProviders);
	}
}
