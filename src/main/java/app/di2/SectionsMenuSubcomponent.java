/*
 * Injects a SectionsMenuFragment with a view-model factory. The constructor takes a FormsModule
 * and builds, once, a FormsRetrofitProvider over it and the dispatcher, chat API and
 * secure-preferences providers; the wrapped result becomes sectionsMenuSourceProvider. That source
 * is placed in a ProviderKindFactory with the SortHelper instance. Together with the
 * organization-state and secure-preferences providers and the ObjectFactory instance, it makes the
 * SectionsViewModel provider. Each inject call maps SectionsViewModel and the two shared keys to
 * providers in a new FragmentViewModelFactory.
 */
package app.di2;

import app.factories.ObjectFactory;
import app.forms.api.FormsApi;
import app.forms.paging.ProviderKindFactory;
import app.main.listeners.MainViewModel;
import app.network.di.FormsRetrofitProvider;
import app.tracking.Tracker;
import app.ui.sections.SectionsViewModel;
import app.ui.sections.SectionsMenuViewModelProvider;
import app.viewmodels.FragmentViewModelFactory;
import binding.ProviderCache;
import collections.MapUtils;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import sort.SortHelper;

public final class SectionsMenuSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public Provider<FormsApi> sectionsMenuSourceProvider;
    public Provider<SectionsViewModel> sectionsMenuViewModelProvider;
    public final ApplicationComponentImpl sessionComponent;

    public SectionsMenuSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent, FormsModule savedStateStore) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        // The FormsModule is only used while initializing and is not kept in a field.
        initialize(savedStateStore);
    }

    private void initialize(FormsModule savedStateStore) {
        FormsRetrofitProvider formsRetrofitProvider = new FormsRetrofitProvider(savedStateStore, this.appComponent.dispatcherProvider, this.appComponent.chatApiProvider, this.appComponent.securePreferencesProvider, 1);
        this.sectionsMenuSourceProvider = ProviderCache.cache(formsRetrofitProvider);
        // This reads sectionsMenuSourceProvider, so the assignment above must come first;
        // reordering would pass a null.
        SectionsMenuViewModelProvider sectionsMenuViewModelProvider = new SectionsMenuViewModelProvider(this.appComponent.organizationStateProvider, new ProviderKindFactory(this.sectionsMenuSourceProvider, SortHelper.InstanceHolder.INSTANCE, 1), ObjectFactory.InstanceHolder.INSTANCE, this.appComponent.securePreferencesProvider, 0);
        this.sectionsMenuViewModelProvider = ProviderCache.cache(sectionsMenuViewModelProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Any other argument type fails with ClassCastException.
        injectSectionsMenuFragment((SectionsMenuFragment) arg0);
    }

    private SectionsMenuFragment injectSectionsMenuFragment(SectionsMenuFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(SectionsViewModel.class, this.sectionsMenuViewModelProvider);
        // The map holds three distinct keys, so it is never empty and the unmodifiable view is
        // passed on.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
