/*
 * Injects a ViewAssignmentFragment with a view-model factory for SubmitAssignmentViewModel and
 * PritaVoViewModel besides the two shared keys. The constructor takes a DispatcherHolder and a
 * FormatUtils and builds all providers once. It first makes an AssignmentRepositoryProvider over a
 * ProviderFactory on the message repository, and an AssignmentSourceProvider. From these plus
 * app-level providers it builds the two view-model providers, both of which read the same two
 * shared fields. Each inject call builds a new four-entry map and FragmentViewModelFactory.
 */
package app.di2;

import app.dispatch.DispatcherHolder;
import app.injection2.ProviderSwitch;
import app.main.listeners.MainViewModel;
import app.socket.AssignmentRepositoryProvider;
import app.pritavo.AssignmentSourceProvider;
import app.pritavo.PritaVoViewModel;
import app.pritavo.PritaVoViewModelProvider;
import app.pritavo.SubmitAssignmentViewModel;
import app.pritavo.SubmitAssignmentViewModelProvider;
import app.tracking.Tracker;
import app.viewmodels.FragmentViewModelFactory;
import app.attachments.AttachmentsProvider;
import app.assignments.AssignmentDataSourceProvider;
import api.provider.ApiServiceProvider;
import binding.ProviderCache;
import collections.MapUtils;
import menu.repository.MenuRepositoryProvider;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import format.FormatUtils;
import java.util.Collections;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import repositories.RepositoryFactory;
import javax.inject.Provider;
import providers2.ProviderFactory;

public final class ViewAssignmentSubcomponent implements AndroidInjector {
    /**
     * This field is kept unwrapped and is shared by both view-model providers built in initialize.
     */
    public AssignmentRepositoryProvider assignmentRepositoryProvider;
    /**
     * This field is also unwrapped; it is built over the AttachmentsProvider instance and shared
     * by both view-model providers.
     */
    public AssignmentSourceProvider assignmentSourceProvider;
    public final AppComponent appComponent;
    /**
     * This field is mapped to PritaVoViewModel.
     */
    public Provider<ViewModel> viewAssignmentActionsProvider;
    /**
     * This field is mapped to SubmitAssignmentViewModel.
     */
    public Provider<ViewModel> viewAssignmentViewModelProvider;
    public final ApplicationComponentImpl sessionComponent;

    /**
     * The holder and the formatter are used only during initialize; neither is stored.
     */
    public ViewAssignmentSubcomponent(AppComponent appComponent, ApplicationComponentImpl sessionComponent, DispatcherHolder dispatcherHolder, FormatUtils formatUtils) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        initialize(dispatcherHolder, formatUtils);
    }

    private void initialize(DispatcherHolder dispatcherHolder, FormatUtils formatUtils) {
        ProviderFactory providerFactory = new ProviderFactory(dispatcherHolder, this.appComponent.messageRepositoryProvider, 3);
        // This must be set before either view-model provider is built below, since both read this
        // field.
        this.assignmentRepositoryProvider = new AssignmentRepositoryProvider(providerFactory, RepositoryFactory.InstanceHolder.INSTANCE, 3);
        this.assignmentSourceProvider = new AssignmentSourceProvider(AttachmentsProvider.InstanceHolder.INSTANCE, 0);
        ProviderSwitch providerSwitch = ProviderSwitch.create(this.appComponent.fragmentFactory);
        // FormatUtils reaches the view models only through this ApiServiceProvider and the
        // MenuRepositoryProvider that takes it.
        ApiServiceProvider apiServiceProvider = new ApiServiceProvider(formatUtils, this.appComponent.messageRepositoryProvider, 1);
        MenuRepositoryProvider menuRepositoryProvider = new MenuRepositoryProvider(apiServiceProvider, AssignmentDataSourceProvider.InstanceHolder.INSTANCE, 0);
        SubmitAssignmentViewModelProvider submitAssignmentViewModelProvider = SubmitAssignmentViewModelProvider.create(this.appComponent.applicationProvider, this.appComponent.authRepositoryProvider, this.assignmentRepositoryProvider, this.appComponent.classesRepositoryProvider, this.appComponent.messagesThreadRepositoryProvider, this.appComponent.wardRepositoryProvider, this.assignmentSourceProvider, providerSwitch, menuRepositoryProvider);
        this.viewAssignmentViewModelProvider = ProviderCache.cache(submitAssignmentViewModelProvider);
        // This needs only the two shared fields set above, not the submit view-model provider.
        PritaVoViewModelProvider pritaVoViewModelProvider = new PritaVoViewModelProvider(this.assignmentRepositoryProvider, this.assignmentSourceProvider, 0);
        this.viewAssignmentActionsProvider = ProviderCache.cache(pritaVoViewModelProvider);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        // Throws ClassCastException for anything other than a ViewAssignmentFragment.
        injectViewAssignmentFragment((ViewAssignmentFragment) arg0);
    }

    private ViewAssignmentFragment injectViewAssignmentFragment(ViewAssignmentFragment instance) {
        BaseFragmentVM baseFragment = instance;
        baseFragment.viewModelFactory = viewModelFactory();
        return instance;
    }

    private FragmentViewModelFactory viewModelFactory() {
        Map map = MapUtils.newMapWithExpectedSize(4);
        map.put(MainViewModel.class, this.sessionComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        map.put(SubmitAssignmentViewModel.class, this.viewAssignmentViewModelProvider);
        map.put(PritaVoViewModel.class, this.viewAssignmentActionsProvider);
        // Four distinct keys make the map non-empty, so the unmodifiable view is passed on.
        Map contributions = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new FragmentViewModelFactory(contributions);
    }
}
