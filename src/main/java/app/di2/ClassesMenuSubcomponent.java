/*
 * Injects a ClassesMenuFragment by giving it a view-model factory. The constructor builds the
 * ClassesMenuViewModel provider once, from the auth, ward, classes and badge repository providers
 * of the app component. Each inject call then casts its argument and builds a fresh three-entry
 * map from view-model class to provider. It stores a new FragmentViewModelFactory over that map in
 * the fragment's viewModelFactory field. The map also draws on the session component's
 * viewModelFactoryProvider and the app component's localeProvider.
 */
package app.di2;

import classesmenu.ClassesMenuProvider;
import classesmenu.ClassesMenuViewModel;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import binding.ProviderCache;
import collections.MapUtils;
import com.branelor.app.classes_menu.ClassesMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class ClassesMenuSubcomponent implements AndroidInjector {
    public Provider<ViewModel> classesMenuViewModelProvider;
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public ClassesMenuSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        initialize();
    }

    private void initialize() {
        ClassesMenuProvider classesMenuProvider = new ClassesMenuProvider(this.appComponent.authRepositoryProvider, this.appComponent.wardRepositoryProvider, this.appComponent.classesRepositoryProvider, this.appComponent.badgeRepositoryProvider);
        // The wrapped provider is kept in this field, so every factory built by later inject calls
        // refers to the same provider object.
        this.classesMenuViewModelProvider = ProviderCache.cache(classesMenuProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // An argument that is not a ClassesMenuFragment fails here with ClassCastException; the
        // fragment returned by the helper is not used.
        injectClassesMenuFragment((ClassesMenuFragment) arg0);
    }

    private ClassesMenuFragment injectClassesMenuFragment(ClassesMenuFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(ClassesMenuViewModel.class, this.classesMenuViewModelProvider);
        // Three distinct keys were put above, so the map is not empty and the unmodifiable view is
        // what reaches the factory.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
