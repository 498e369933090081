/*
 * Injects a TermsOfUseFragment with a view-model factory. The constructor builds one
 * SwitchProvider from the auth repository and secure-preferences providers and the dispatchers
 * factory instance. It wraps that provider and keeps it as the TermsOfUseViewModel provider. Each
 * inject call maps TermsOfUseViewModel, MainViewModel and Tracker to their providers in a new map
 * and stores a new FragmentViewModelFactory in the fragment.
 */
package app.di2;

import app.di.network.SwitchProvider;
import app.di.network.TermsOfUseViewModel;
import app.util.SchoolAppModule_ProvideDispatchersFactory;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import binding.ProviderCache;
import collections.MapUtils;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class TermsOfUseSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;
    public Provider<TermsOfUseViewModel> termsOfUseViewModelProvider;

    public TermsOfUseSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        // This must complete in the constructor so the provider field is set before inject reads
        // it.
        initialize();
    }

    private void initialize() {
        SwitchProvider switchProvider = new SwitchProvider(this.appComponent.authRepositoryProvider, this.appComponent.securePreferencesProvider, SchoolAppModule_ProvideDispatchersFactory.InstanceHolder.INSTANCE, 0);
        this.termsOfUseViewModelProvider = ProviderCache.cache(switchProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Throws ClassCastException unless the argument is a TermsOfUseFragment.
        injectTermsOfUseFragment((TermsOfUseFragment) arg0);
    }

    private TermsOfUseFragment injectTermsOfUseFragment(TermsOfUseFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(TermsOfUseViewModel.class, this.termsOfUseViewModelProvider);
        // With three distinct keys the map cannot be empty, so the unmodifiable view is passed on.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
