/*
 * Injects a ClassworkListFragment with a view-model factory. Construction wires a chain once: a
 * ClassworkFilterFactory feeds a CloudRepositoryFactory together with the posts repository
 * provider, and the wrapped result becomes classworkFilterProvider. That provider joins the auth,
 * classes and badge repository providers to build the ClassworkListViewModel provider. Each inject
 * call then builds a new three-entry map and FragmentViewModelFactory, so fragments share the
 * providers but not the factory.
 */
package app.di2;

import app.attachments.AttachmentsProvider;
import app.classwork.ui.ClassworkFilterFactory;
import app.classwork.ui.ClassworkListViewModel;
import app.classwork.ui.ClassworkListViewModelProvider;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import binding.ProviderCache;
import classwork.paging.ClassworkDataSourceFactory;
import collections.MapUtils;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import data.cloud.CloudRepositoryFactory;
import java.util.Collections;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class ClassworkListSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public Provider<ClassworkDataSourceFactory> classworkFilterProvider;
    public Provider<ViewModel> classworkListViewModelProvider;
    public final ApplicationComponentImpl sessionComponent;

    public ClassworkListSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        initialize();
    }

    private void initialize() {
        ClassworkFilterFactory classworkFilterFactory = new ClassworkFilterFactory(0, AttachmentsProvider.InstanceHolder.INSTANCE);
        CloudRepositoryFactory cloudRepositoryFactory = new CloudRepositoryFactory(classworkFilterFactory, this.appComponent.postsRepositoryProvider, 1);
        // This must be assigned before the next step reads it; building
        // ClassworkListViewModelProvider first would hand it a null field.
        this.classworkFilterProvider = ProviderCache.cache(cloudRepositoryFactory);
        ClassworkListViewModelProvider classworkListViewModelProvider = new ClassworkListViewModelProvider(this.appComponent.authRepositoryProvider, this.appComponent.classesRepositoryProvider, this.classworkFilterProvider, this.appComponent.badgeRepositoryProvider);
        this.classworkListViewModelProvider = ProviderCache.cache(classworkListViewModelProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Any argument that is not a ClassworkListFragment throws ClassCastException here.
        injectClassworkListFragment((ClassworkListFragment) arg0);
    }

    private ClassworkListFragment injectClassworkListFragment(ClassworkListFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    /**
     * A new map and factory are built on every inject call; only the providers they point to are
     * shared.
     */
    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(ClassworkListViewModel.class, this.classworkListViewModelProvider);
        // With three distinct keys put, the map is never empty here, so the fragment gets an
        // unmodifiable view.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
