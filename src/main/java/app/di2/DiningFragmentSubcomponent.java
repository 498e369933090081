/*
 * Injects a dining fragment. The constructor builds the menus chain on the school app's Retrofit
 * client: the menu service, its dependencies and a paging source factory. It adds a memoized
 * dining view model that also takes the app-wide organization state. inject then gives the
 * fragment a view model factory that mixes this subcomponent's view model with the activity's main
 * view model and the app's tracker.
 */
package app.di2;

import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.dining.ui.DiningFragment;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DiningFragmentSubcomponent implements AndroidInjector<Object> {
	public final AppComponent appComponent;
	public final ApplicationComponentImpl mainActivitySubcomponent;

	public Provider<app.menus.api.SectionMenuService> diningApiProvider;
	public Provider<app.calendarevents.CalendarEventsDependencies> diningRepositoryProvider;
	public Provider<androidx.lifecycle.ViewModel> diningViewModelProvider;

	public DiningFragmentSubcomponent(AppComponent appComponent, ApplicationComponentImpl mainActivitySubcomponent, bindings.ViewBindingAdapters diningModule) {
		this.appComponent = appComponent;
		this.mainActivitySubcomponent = mainActivitySubcomponent;

		Provider<retrofit2.Retrofit> apiClient = appComponent.mainApiClientProvider;
		// Index 1 selects the menu service binding, and DoubleCheck makes every get() on this
		// subcomponent return one instance.
		diningApiProvider = DoubleCheck.provider((Provider) new DiningApiProvider(diningModule, apiClient, 1));

		// The menus' dependencies (API, menu mapper), then the paging factory over them.
		diningRepositoryProvider = DoubleCheck.provider((Provider) new app.network6.ApiProviderFactory(diningApiProvider));
		// Not memoized, unlike the providers around it; index 1 picks which binding it builds from
		// the menus' dependencies.
		Provider diningSourceFactory = new app.di.providers3.SwitchingProvider(diningRepositoryProvider, 1);
		Provider<app.di.factories.OrganizationState> organizationState = appComponent.uploadProvider;
		// The dining view model combines this subcomponent's menus with the app-wide organizations.
		diningViewModelProvider = DoubleCheck.provider((dagger.internal.Provider<androidx.lifecycle.ViewModel>) () -> new dining.ui.DiningViewModel((media.dining.paging.DiningDataSourceFactory) diningSourceFactory.get(), organizationState.get(), app.feature.NamedEntityFactory.INSTANCE));
	}

	@Override
	public final void inject(Object arg) {
		// The cast throws ClassCastException when a fragment of another type is passed.
		BaseFragmentVM vm = (DiningFragment) arg;
		// A ViewModelFactory is built on each inject. It can supply only the three view model
		// classes keyed here.
		Map map = maputil.MapUtils.newLinkedHashMapWithExpectedSize(3);
		map.put(app.main.listeners.MainViewModel.class, mainActivitySubcomponent.mainViewModelProvider);
		// localeProvider constructs a new Tracker on every get(), so this entry is never cached.
		map.put(app.tracking.Tracker.class, appComponent.localeProvider);
		map.put(dining.ui.DiningViewModel.class, diningViewModelProvider);
		// With three entries the map is never empty, so the unmodifiable wrapper is always used.
		Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
		vm.viewModelFactory = new viewmodel.ViewModelFactory(viewModelProviders);
	}
}
