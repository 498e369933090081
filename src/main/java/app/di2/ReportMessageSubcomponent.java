/*
 * Injects a ReportMessageFragment with a view-model factory that covers three thread-related view
 * models besides the two shared keys. The constructor builds each view-model provider once from
 * app-level providers. Several of them draw on the messages thread repository provider and the
 * ThreadStatusMapper instance, and the wrapped results are stored in three fields. Each inject
 * call maps MessagesThreadViewModel, MessagesThreadMembersViewModel and AttachmentsPagedViewModel
 * to those fields in a new five-entry map. That map is handed to a new FragmentViewModelFactory.
 */
package app.di2;

import app.common.ReportDetailProvider;
import app.feed2.HomeViewModelProvider;
import app.forms.paging.ProviderKindFactory;
import app.injection2.ProviderSwitch;
import app.main.listeners.MainViewModel;
import app.chat.thread.MessagesThreadRepository;
import app.messagethread.AttachmentsPagedViewModel;
import app.messagethread.MessagesThreadMembersViewModel;
import app.messagethread.MessagesThreadViewModel;
import app.messagethread.MessagesThreadViewModelFactory;
import app.messagethread.ThreadStatusMapper;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import binding.ProviderCache;
import collections.MapUtils;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import menu.repository.MenuRepositoryProvider;
import javax.inject.Provider;
import androidx.lifecycle.ViewModel;

public final class ReportMessageSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    /**
     * This field is mapped to AttachmentsPagedViewModel in viewModelFactory.
     */
    public Provider<ViewModel> reportDetailViewModelProvider;
    /**
     * This field is mapped to MessagesThreadMembersViewModel in viewModelFactory.
     */
    public Provider<ViewModel> reportDraftViewModelProvider;
    /**
     * This field is mapped to MessagesThreadViewModel in viewModelFactory.
     */
    public Provider<ViewModel> reportViewModelProvider;
    public final ApplicationComponentImpl sessionComponent;

    public ReportMessageSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        initialize();
    }

    private void initialize() {
        // The ProviderSwitch over the app's fragmentFactory goes only to the
        // MessagesThreadViewModelFactory below.
        ProviderSwitch providerSwitch = ProviderSwitch.create(this.appComponent.fragmentFactory);
        // Read into a local once and passed to both the ProviderKindFactory and the
        // MessagesThreadViewModelFactory; the later steps read the app component field again
        // directly.
        Provider<MessagesThreadRepository> messagesThreadRepositoryProvider = this.appComponent.messagesThreadRepositoryProvider;
        ProviderKindFactory providerKindFactory = new ProviderKindFactory(ThreadStatusMapper.InstanceHolder.INSTANCE, messagesThreadRepositoryProvider, 2);
        MessagesThreadViewModelFactory messagesThreadViewModelProvider = MessagesThreadViewModelFactory.create(this.appComponent.applicationProvider, this.appComponent.wardRepositoryProvider, messagesThreadRepositoryProvider, this.appComponent.classesRepositoryProvider, providerSwitch, providerKindFactory, this.appComponent.localePrefsProvider);
        this.reportViewModelProvider = ProviderCache.cache(messagesThreadViewModelProvider);
        HomeViewModelProvider homeViewModelProvider = new HomeViewModelProvider(this.appComponent.wardRepositoryProvider, this.appComponent.messagesThreadRepositoryProvider, ThreadStatusMapper.InstanceHolder.INSTANCE, 1);
        this.reportDraftViewModelProvider = ProviderCache.cache(homeViewModelProvider);
        MenuRepositoryProvider menuRepositoryProvider = new MenuRepositoryProvider(this.appComponent.messagesThreadRepositoryProvider, ThreadStatusMapper.InstanceHolder.INSTANCE, 2);
        // Only the ReportDetailProvider is passed through ProviderCache.cache and stored; the
        // MenuRepositoryProvider it takes stays a local.
        ReportDetailProvider reportDetailProvider = new ReportDetailProvider(menuRepositoryProvider, 1);
        this.reportDetailViewModelProvider = ProviderCache.cache(reportDetailProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Casting rejects any other argument type with ClassCastException.
        injectReportMessageFragment((ReportMessageFragment) arg0);
    }

    private ReportMessageFragment injectReportMessageFragment(ReportMessageFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        // An expected size of five matches the five puts below.
        Map map = MapUtils.newMapWithExpectedSize(5);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(MessagesThreadViewModel.class, this.reportViewModelProvider);
        map.put(MessagesThreadMembersViewModel.class, this.reportDraftViewModelProvider);
        map.put(AttachmentsPagedViewModel.class, this.reportDetailViewModelProvider);
        // Five distinct keys make the map non-empty, so the unmodifiable view is passed on.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
