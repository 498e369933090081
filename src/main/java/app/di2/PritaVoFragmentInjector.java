/*
 * Injects a PritaVoFragment with a ViewModelFactory holding two fragment-specific view models,
 * SubmitAssignmentViewModel and PritaVoViewModel, beside the MainViewModel and Tracker entries.
 * The constructor first builds a PresenterFactory and a SubmissionProvider, then passes both into
 * each view-model provider, so the two view models draw on the same two objects. The view-model
 * providers are DoubleCheck-wrapped, so one injector hands out one instance of each.
 */
package app.di2;

import api.provider.ApiServiceProvider;
import assignments.AssignmentsFactory;
import attachmentfactory.AttachmentsFactory;
import com.branelor.app.submit_assignment.PritaVoFragment;
import dagger.android.AndroidInjector;
import dispatch.DispatchHelper;
import providers2.ProviderFactory;
import format.FormatUtils;
import listener.ListenerFactory;
import app.main.listeners.MainViewModel;
import notificationsvm.NotificationsViewModelProvider;
import paging.PagingProviderSwitch;
import presenter.PresenterFactory;
import submission.SubmissionHistoryProvider;
import app.pritavo.PritaVoViewModel;
import submission.SubmissionProvider;
import app.pritavo.SubmitAssignmentViewModel;
import submission.SubmitAssignmentViewModelFactory;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class PritaVoFragmentInjector implements AndroidInjector<PritaVoFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public PresenterFactory historyPresenterFactory;

  public SubmissionProvider historyAdapterFactory;

  public javax.inject.Provider<androidx.lifecycle.ViewModel> historyViewModelProvider;

  public javax.inject.Provider<androidx.lifecycle.ViewModel> historySummaryProvider;

  public PritaVoFragmentInjector(AppComponent appComponent,
      ApplicationComponentImpl activityComponent, DispatchHelper dispatchHelper,
      FormatUtils formatUtils) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // These two factories are plain instances without the DoubleCheck wrapper. Both view-model
    // providers below share them.
    this.historyPresenterFactory = new PresenterFactory(new ProviderFactory(dispatchHelper, this.appComponent.messageRepositoryProvider, 3), ListenerFactory.InstanceHolder.INSTANCE, 3);
    this.historyAdapterFactory = new SubmissionProvider(AttachmentsFactory.InstanceHolder.INSTANCE, 0);
    // Combines several app-wide providers (application, user data, rooms, thread worker and thread
    // store) with the two shared factories. It also takes a paging provider from the fragment
    // factory and an inline chain that uses the given FormatUtils.
    this.historyViewModelProvider = dagger.internal.DoubleCheck.provider(SubmitAssignmentViewModelFactory.create(this.appComponent.applicationProvider, this.appComponent.userDataProvider, historyPresenterFactory, this.appComponent.roomsStoreProvider, this.appComponent.threadWorkerProvider, this.appComponent.threadStoreProvider, historyAdapterFactory, PagingProviderSwitch.create(this.appComponent.fragmentFactory), new NotificationsViewModelProvider(new ApiServiceProvider(formatUtils, this.appComponent.messageRepositoryProvider, 1), AssignmentsFactory.InstanceHolder.INSTANCE, 0)));
    // Both factories must already be assigned here; otherwise this provider would capture null.
    this.historySummaryProvider = dagger.internal.DoubleCheck.provider(new SubmissionHistoryProvider(historyPresenterFactory, historyAdapterFactory, 0));
  }

  @Override
  public final void inject(PritaVoFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(4);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(SubmitAssignmentViewModel.class, historyViewModelProvider);
    viewModelProviders.put(PritaVoViewModel.class, historySummaryProvider);
    // The factory gets a read-only view of the map.
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
