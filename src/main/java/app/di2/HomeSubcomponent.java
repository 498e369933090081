/*
 * Injects a HomeFragment with a view-model factory. The constructor takes a DispatcherHolder and
 * builds a three-step chain once. First comes a ProviderFactory over that holder and the room
 * repository provider, then a CloudRepositoryFactory over the result and the AssignmentMapper
 * instance. Last, a HomeViewModelProvider is built over that source plus the organization-state
 * and school-app repository providers. Each inject call then builds a new factory mapping
 * HomeViewModel and the two shared keys to their providers.
 */
package app.di2;

import app.assignment.mapping.AssignmentMapper;
import app.dispatch.DispatcherHolder;
import app.feed2.HomeViewModel;
import app.feed2.HomeViewModelProvider;
import app.home.HomeService;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import binding.ProviderCache;
import collections.MapUtils;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import data.cloud.CloudRepository;
import data.cloud.CloudRepositoryFactory;
import java.util.Collections;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;
import providers2.ProviderFactory;

public final class HomeSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public Provider<HomeService> homeDataProvider;
    public Provider<CloudRepository> homeSourceProvider;
    public Provider<ViewModel> homeViewModelProvider;
    public final ApplicationComponentImpl sessionComponent;

    /**
     * The dispatcher holder is only used during initialize and is not kept in a field.
     */
    public HomeSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent, DispatcherHolder dispatcherHolder) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        initialize(dispatcherHolder);
    }

    private void initialize(DispatcherHolder dispatcherHolder) {
        ProviderFactory providerFactory = new ProviderFactory(dispatcherHolder, this.appComponent.roomRepositoryProvider, 0);
        this.homeDataProvider = ProviderCache.cache(providerFactory);
        // This reads homeDataProvider, so the previous assignment must come first or a null is
        // passed in.
        CloudRepositoryFactory cloudRepositoryFactory = new CloudRepositoryFactory(this.homeDataProvider, AssignmentMapper.InstanceHolder.INSTANCE, 0);
        this.homeSourceProvider = ProviderCache.cache(cloudRepositoryFactory);
        // This likewise depends on homeSourceProvider having been set on the line above.
        HomeViewModelProvider homeViewModelProvider = new HomeViewModelProvider(this.homeSourceProvider, this.appComponent.organizationStateProvider, this.appComponent.schoolAppRepositoryProvider, 0);
        this.homeViewModelProvider = ProviderCache.cache(homeViewModelProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Casting fails with ClassCastException for anything but a HomeFragment.
        injectHomeFragment((HomeFragment) arg0);
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(HomeViewModel.class, this.homeViewModelProvider);
        // The map is never empty after three puts of distinct keys, so the read-only view is used.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
