/*
 * Prepares one messages-list view-model provider in the constructor and, on each inject, gives a
 * MessagesListFragment a ViewModelFactory mapping three view-model classes. The provider nests a
 * MessagesRepositoryFactory, built from six AppComponent sources, inside a
 * MessagesListViewModelFactory. That outer factory also takes the ward and classes repositories
 * and userPrefsProvider.
 */
package app.di2;

import app.account.WardRepository;
import androidx.lifecycle.ViewModel;
import app.chat.db.ChatDao;
import app.classes.ClassesRepository;
import collect.BaseModel;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import app.network5.NetworkMonitor;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import messages.MessagesRepositoryFactory;
import messages.list.MessagesListViewModel;
import messageslist.MessagesListViewModelFactory;
import app.network.di.ApiServiceProvider;
import scope.CachedProvider;
import session.SessionFactory;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MessagesListFragmentSubcomponentImpl implements AndroidInjector {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;
    public Provider<ViewModel> messagesListViewModelProvider;

    public MessagesListFragmentSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
        // The field names contextHelper, blobStoreProvider and okHttpProvider are used as they
        // stand. Their declared types, ApiServiceProvider, ChatDao and NetworkMonitor, show what
        // each supplies.
        ApiServiceProvider apiServiceProvider = appComponent.contextHelper;
        Provider<ChatDao> provider = appComponent.blobStoreProvider;
        Provider<ClassesRepository> provider2 = appComponent.roomsStoreProvider;
        Provider<WardRepository> provider3 = appComponent.threadStoreProvider;
        Provider<NetworkMonitor> provider4 = appComponent.okHttpProvider;
        SessionFactory sessionHandler = appComponent.sessionHandler;
        // threadStoreProvider is passed twice, once to the view-model factory and once to the
        // repository factory, so both read the same WardRepository source. roomsStoreProvider
        // likewise feeds both factories.
        this.messagesListViewModelProvider = CachedProvider.of((Provider) new MessagesListViewModelFactory(provider3, new MessagesRepositoryFactory(apiServiceProvider, provider, provider2, provider3, provider4, sessionHandler), provider2, appComponent.userPrefsProvider));
    }

    @Override
    public void inject(Object obj) {
        Map map;
        MessagesListFragment messagesListFragment = (MessagesListFragment) obj;
        // Three distinct keys follow, so the map is non-empty and is wrapped unmodifiable.
        Map entries = BaseModel.newMap(3);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        entries.put(Tracker.class, this.component.localeProvider);
        entries.put(MessagesListViewModel.class, this.messagesListViewModelProvider);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        messagesListFragment.viewModelFactory = new ViewModelFactory(map);
    }
}
