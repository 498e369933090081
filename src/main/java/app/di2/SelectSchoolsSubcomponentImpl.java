/*
 * Builds and injects the view-model factory for SelectSchoolsDialogFragment: the constructor makes
 * an ApplicationApiProvider from the SchoolStringsModule and the app's application provider, then
 * a SchoolsMenuViewModelFactory over it plus the upload and session-store providers. inject
 * registers that factory under SchoolsMenuViewModel beside the parent's MainViewModel and Tracker
 * providers.
 */
package app.di2;

import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import dagger.android.AndroidInjector;
import app.main.listeners.MainViewModel;
import app.schools.SchoolsMenuViewModel;
import schools.SchoolsMenuViewModelFactory;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SelectSchoolsSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;
    public SchoolsMenuViewModelFactory selectSchoolsViewModelProvider;

    public SelectSchoolsSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent, SchoolStringsModule viewModelStore) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;

        // Not memoized either; the SchoolStringsModule from the builder reaches only this object.
        ApplicationApiProvider viewModelFactory = new ApplicationApiProvider(viewModelStore, appComponent.applicationProvider, 1);

        // The factory is not wrapped by DoubleCheck.provider, so each request may build a new view model.
        this.selectSchoolsViewModelProvider = new SchoolsMenuViewModelFactory(
                appComponent.uploadProvider,
                appComponent.sessionStoreProvider,
                viewModelFactory
        );
    }

    @Override
    public final void inject(Object target) {
        SelectSchoolsDialogFragment fragment = (SelectSchoolsDialogFragment) target;

        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(SchoolsMenuViewModel.class, selectSchoolsViewModelProvider);

        // Written to the fragment's factory field, not to a viewModelFactory field as in the other
        // fragments.
        fragment.factory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }
}
