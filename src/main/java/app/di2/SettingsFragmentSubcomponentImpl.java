/*
 * Wires a SettingsFragment with a ViewModelFactory over four view-model classes, a new
 * PermissionsManager and the version name. The constructor builds the settings view-model provider
 * from seven AppComponent providers. It also builds a SchoolsMenuViewModelFactory that uses an
 * ApplicationApiProvider over the SchoolStringsModule argument. inject then reads
 * userAgentProvider to set versionName.
 */
package app.di2;

import app.account.WardRepository;
import auth.AuthRepository;
import app.classes.ClassesRepository;
import collect.BaseModel;
import com.branelor.media.settings.ui.SettingsFragment;
import app.common.SecurePreferences;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import app.notifications2.NotificationsRepository2;
import app.di.factories.OrganizationState;
import school.repository.SchoolAppRepository;
import app.schools.SchoolsMenuViewModel;
import schools.SchoolsMenuViewModelFactory;
import scope.CachedProvider;
import dagger.internal.InstanceFactory;
import app.settings.SettingsViewModel;
import settings.SettingsViewModelFactory;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SettingsFragmentSubcomponentImpl implements AndroidInjector {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;
    /**
     * Registered under the SettingsViewModel key and built once from seven AppComponent providers.
     */
    public Provider<SettingsViewModel> viewModelProvider;
    /**
     * Put into the map directly under the SchoolsMenuViewModel key, without CachedProvider.of,
     * unlike viewModelProvider.
     */
    public SchoolsMenuViewModelFactory injectorFactory;

    public SettingsFragmentSubcomponentImpl(AppComponent component, ApplicationComponentImpl parentComponent, SchoolStringsModule viewModelStoreOwner) {
        this.component = component;
        this.parentComponent = parentComponent;
        Provider<AuthRepository> userDataProvider = component.userDataProvider;
        Provider<NotificationsRepository2> fileSyncProvider = component.fileSyncProvider;
        Provider<SchoolAppRepository> notificationProvider = component.notificationProvider;
        Provider<OrganizationState> uploadProvider = component.uploadProvider;
        Provider<WardRepository> threadStoreProvider = component.threadStoreProvider;
        Provider<ClassesRepository> roomsStoreProvider = component.roomsStoreProvider;
        Provider<SecurePreferences> sessionStoreProvider = component.sessionStoreProvider;
        // applicationProvider is used here only to build the ApplicationApiProvider passed to the
        // schools menu factory.
        InstanceFactory applicationProvider = component.applicationProvider;
        this.viewModelProvider = CachedProvider.of((Provider) new SettingsViewModelFactory(userDataProvider, fileSyncProvider, notificationProvider, uploadProvider, threadStoreProvider, roomsStoreProvider, sessionStoreProvider));
        // uploadProvider and sessionStoreProvider feed both factories. The ApplicationApiProvider
        // is built from the constructor's SchoolStringsModule, applicationProvider and 1.
        this.injectorFactory = new SchoolsMenuViewModelFactory(uploadProvider, sessionStoreProvider, new ApplicationApiProvider(viewModelStoreOwner, applicationProvider, 1));
    }

    @Override
    public void inject(Object obj) {
        Map map;
        SettingsFragment settingsFragment = (SettingsFragment) obj;
        // Four distinct keys are put below, so the unmodifiable branch is taken.
        Map entries = BaseModel.newMap(4);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        Class<Tracker> cls = Tracker.class;
        entries.put(cls, this.component.localeProvider);
        entries.put(SettingsViewModel.class, this.viewModelProvider);
        entries.put(SchoolsMenuViewModel.class, this.injectorFactory);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        settingsFragment.viewModelFactory = new ViewModelFactory(map);
        // A new PermissionsManager is made for each injection, so none is shared between fragment
        // instances.
        settingsFragment.permissionsManager = new app.permissions.PermissionsManager();
        // versionName is fetched from userAgentProvider at each inject, so it reflects the
        // provider's value at that time.
        settingsFragment.versionName = this.component.userAgentProvider.get();
    }
}
