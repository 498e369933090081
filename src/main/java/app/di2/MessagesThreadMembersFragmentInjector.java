/*
 * Injects a MessagesThreadMembersFragment with the same five-entry view-model map that
 * MessagesThreadFragmentInjector builds. The map holds the shared MainViewModel and Tracker
 * providers plus thread, members and attachments-paging providers. The three local providers come
 * from app-component providers and the message mapper singleton. Each is wrapped by
 * DoubleCheck.provider, so repeated gets through this injector return one instance.
 */
package app.di2;

import androidx.lifecycle.ViewModel;
import app.forms.paging.SourceFactory;
import app.injection2.ProviderSwitch;
import app.messagethread.AttachmentsPagedViewModel;
import app.messagethread.MessageMapperFactory;
import app.messagethread.MessagesThreadMembersViewModel;
import app.messagethread.MessagesThreadViewModel;
import app.messagethread.MessagesThreadViewModelFactory;
import app.main.listeners.MainViewModel;
import app.tracking.Tracker;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import dagger.android.AndroidInjector;
import factories.ThreadViewModelSwitch;
import pagingsources.ThreadPagingSourceSwitch;
import session.PagedViewModelSwitch;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MessagesThreadMembersFragmentInjector implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public javax.inject.Provider<ViewModel> firstViewModelProvider;

    public javax.inject.Provider<ViewModel> secondViewModelProvider;

    public javax.inject.Provider<ViewModel> thirdViewModelProvider;

    /**
     * This injector is separate from the thread fragment's, so its cached view models are not
     * shared with that fragment even though the providers are built identically.
     */
    public MessagesThreadMembersFragmentInjector(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        // The inputs are the application, thread store, thread worker, rooms store, a
        // ProviderSwitch over the fragment factory, a message-mapper SourceFactory and user
        // preferences.
        this.firstViewModelProvider = dagger.internal.DoubleCheck.provider(MessagesThreadViewModelFactory.create(appComponent.applicationProvider, appComponent.threadStoreProvider, appComponent.threadWorkerProvider, appComponent.roomsStoreProvider, ProviderSwitch.create(appComponent.fragmentFactory), new SourceFactory(MessageMapperFactory.SingletonHolder.INSTANCE, appComponent.threadWorkerProvider, 2), appComponent.userPrefsProvider));
        this.secondViewModelProvider = dagger.internal.DoubleCheck.provider(new ThreadViewModelSwitch(appComponent.threadStoreProvider, appComponent.threadWorkerProvider, MessageMapperFactory.SingletonHolder.INSTANCE, 1));
        // The paged attachments provider is a worker-backed paging source switch wrapped in a
        // PagedViewModelSwitch.
        this.thirdViewModelProvider = dagger.internal.DoubleCheck.provider(new PagedViewModelSwitch(new ThreadPagingSourceSwitch(appComponent.threadWorkerProvider, MessageMapperFactory.SingletonHolder.INSTANCE, 2), 1));
    }

    @Override
    public final void inject(Object o) {
        MessagesThreadMembersFragment injectee = (MessagesThreadMembersFragment) o;
        // The five class keys are distinct and kept in insertion order. A duplicate key would
        // silently replace the earlier provider.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(MessagesThreadViewModel.class, firstViewModelProvider);
        map.put(MessagesThreadMembersViewModel.class, secondViewModelProvider);
        map.put(AttachmentsPagedViewModel.class, thirdViewModelProvider);
        Map viewModelMap = map.isEmpty() ? Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>emptyMap() : Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>unmodifiableMap(map);
        injectee.viewModelFactory = new ViewModelFactory(viewModelMap);
    }
}
