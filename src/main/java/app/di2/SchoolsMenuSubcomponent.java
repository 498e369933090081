/*
 * Injects a SchoolsMenuFragment with a view-model factory. The constructor receives a
 * SchoolStringsModule and builds one SchoolsMenuViewModelFactory from the organization-state and
 * secure-preferences providers plus a new ApplicationApiProvider. Unlike most sibling
 * subcomponents in this package, that factory is stored directly rather than passed through
 * ProviderCache.cache. Each inject call maps SchoolsMenuViewModel and the two shared keys to
 * providers in a new FragmentViewModelFactory.
 */
package app.di2;

import app.main.listeners.MainViewModel;
import app.schools.SchoolsMenuViewModel;
import schools.SchoolsMenuViewModelFactory;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import collections.MapUtils;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;


public final class SchoolsMenuSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    /**
     * This field holds the concrete factory type and is put into the map as the
     * SchoolsMenuViewModel entry.
     */
    public SchoolsMenuViewModelFactory schoolsMenuViewModelProvider;
    public final ApplicationComponentImpl sessionComponent;

    public SchoolsMenuSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent, SchoolStringsModule savedStateHandle) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        // This runs in the constructor, before any inject call can read the field.
        initialize(savedStateHandle);
    }

    private void initialize(SchoolStringsModule savedStateHandle) {
        // The saved-state handle passed in reaches the view model only through
        // ApplicationApiProvider (the menu's texts).
        SchoolsMenuViewModelFactory schoolsMenuViewModelProvider = new SchoolsMenuViewModelFactory(this.appComponent.organizationStateProvider, this.appComponent.securePreferencesProvider, new ApplicationApiProvider(savedStateHandle, this.appComponent.applicationProvider, 1));
        this.schoolsMenuViewModelProvider = schoolsMenuViewModelProvider;
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Throws ClassCastException for anything but a SchoolsMenuFragment.
        injectSchoolsMenuFragment((SchoolsMenuFragment) arg0);
    }

    private SchoolsMenuFragment injectSchoolsMenuFragment(SchoolsMenuFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(SchoolsMenuViewModel.class, this.schoolsMenuViewModelProvider);
        // Three distinct keys guarantee a non-empty map, so the read-only view is used.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
