/*
 * Builds three message-thread view-model providers and injects a MessagesThreadAttachmentsFragment
 * with a ViewModelFactory over five view-model classes. All three chains share the thread
 * repository from threadWorkerProvider and the MessageMapperFactory singleton. The chains produce
 * the thread view model, the members view model and a paged attachments view model. inject adds
 * the parent's MainViewModel provider and localeProvider under Tracker.
 */
package app.di2;

import app.account.WardRepository;
import androidx.lifecycle.ViewModel;
import attachmentpaging.AttachmentsPagingFactory;
import collect.BaseModel;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import common.PagedViewModelFactory;
import dagger.android.AndroidInjector;
import app.injection2.ProviderSwitch;
import javax.inject.Provider;
import app.main.listeners.MainViewModel;
import members.MembersFactory;
import app.messagethread.AttachmentsPagedViewModel;
import app.messagethread.MessageMapperFactory;
import app.messagethread.MessagesThreadMembersViewModel;
import app.messagethread.MessagesThreadViewModel;
import app.messagethread.MessagesThreadViewModelFactory;
import scope.CachedProvider;
import app.chat.thread.MessagesThreadRepository;
import threadpaging.ThreadAttachmentsSourceFactory;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class MessagesThreadAttachmentsFragmentSubcomponentImpl implements AndroidInjector {

    public final AppComponent component;

    public final ApplicationComponentImpl parentComponent;

    /**
     * Registered under the MessagesThreadViewModel key in inject and built by
     * MessagesThreadViewModelFactory.
     */
    public Provider<ViewModel> attachmentsViewModelProvider;

    /**
     * Registered under the MessagesThreadMembersViewModel key and built by MembersFactory.
     */
    public Provider<ViewModel> threadViewModelProvider;

    /**
     * Registered under the AttachmentsPagedViewModel key and built by PagedViewModelFactory over
     * an AttachmentsPagingFactory.
     */
    public Provider<ViewModel> threadAttachmentsViewModelProvider;

    @Override
    public void inject(Object obj) {
        Map map;
        MessagesThreadAttachmentsFragment messagesThreadAttachmentsFragment = (MessagesThreadAttachmentsFragment) obj;
        // Five distinct keys are put, so the map is non-empty and becomes unmodifiable.
        Map entries = BaseModel.newMap(5);
        entries.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        entries.put(Tracker.class, this.component.localeProvider);
        entries.put(MessagesThreadViewModel.class, this.attachmentsViewModelProvider);
        entries.put(MessagesThreadMembersViewModel.class, this.threadViewModelProvider);
        entries.put(AttachmentsPagedViewModel.class, this.threadAttachmentsViewModelProvider);
        if (entries.isEmpty()) {
            map = Collections.emptyMap();
        } else {
            map = Collections.unmodifiableMap(entries);
        }
        messagesThreadAttachmentsFragment.viewModelFactory = new ViewModelFactory(map);
    }

    public MessagesThreadAttachmentsFragmentSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.component = appComponent;
        this.parentComponent = parentComponent;
        ProviderSwitch provider = ProviderSwitch.create(appComponent.fragmentFactory);
        // The repository provider is read once and fed to the attachments source, the thread view
        // model, the members factory and the paging factory, so all four use the same source.
        Provider<MessagesThreadRepository> repositoryProvider = appComponent.threadWorkerProvider;
        MessageMapperFactory mapperFactory = MessageMapperFactory.SingletonHolder.INSTANCE;
        // ThreadAttachmentsSourceFactory is built from the mapper, the repository and 2. It is
        // handed to the thread view model rather than cached on its own.
        ThreadAttachmentsSourceFactory sourceFactory = new ThreadAttachmentsSourceFactory(mapperFactory, repositoryProvider, 2);
        this.attachmentsViewModelProvider = CachedProvider.of(MessagesThreadViewModelFactory.create(appComponent.applicationProvider, appComponent.threadStoreProvider, repositoryProvider, appComponent.roomsStoreProvider, provider, sourceFactory, appComponent.userPrefsProvider));
        Provider<WardRepository> wardProvider = appComponent.threadStoreProvider;
        this.threadViewModelProvider = CachedProvider.of(new MembersFactory(wardProvider, repositoryProvider, mapperFactory, 1));
        // The paged attachments chain is separate from sourceFactory above. A new
        // AttachmentsPagingFactory over the same repository and mapper feeds
        // PagedViewModelFactory.
        AttachmentsPagingFactory pagingFactory = new AttachmentsPagingFactory(repositoryProvider, mapperFactory, 2);
        PagedViewModelFactory pagedViewModelFactory = new PagedViewModelFactory(pagingFactory, 1);
        this.threadAttachmentsViewModelProvider = CachedProvider.of(pagedViewModelFactory);
    }
}
