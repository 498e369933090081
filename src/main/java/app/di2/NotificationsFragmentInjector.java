/*
 * Injects a NotificationsFragment with a ViewModelFactory whose NotificationsViewModel provider
 * ends a four-step chain. The constructor builds these in order: a NotificationsApi provider from
 * the given ViewBindingAdapters and room repository, then a NotificationsRepository provider that
 * adds the shared notifications mapper, then a NotificationsDataSourceFactory provider. Last comes
 * the view-model provider, which also takes the app-wide upload provider. Each step reads the
 * field set by the one before it.
 */
package app.di2;

import binding.ViewBindingAdapters;
import com.branelor.media.notifications.ui.NotificationsFragment;
import dagger.android.AndroidInjector;
import app.main.listeners.MainViewModel;
import app.notifications4.NotificationsViewModel;
import app.notifications.remote.NotificationsApi;
import app.notifications.remote.NotificationsRepository;
import notificationsmapper.NotificationsMapperFactory;
import notificationsource.NotificationsDataSourceFactory;
import notificationsvm.NotificationsViewModelProvider;
import paging.PagingProviderSwitch;
import app.di.providers2.ServiceProvider;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class NotificationsFragmentInjector implements AndroidInjector<NotificationsFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public javax.inject.Provider<NotificationsApi> helperProvider;

  public javax.inject.Provider<NotificationsRepository> repositoryProvider;

  public javax.inject.Provider<NotificationsDataSourceFactory> presenterProvider;

  public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelProvider;

  public NotificationsFragmentInjector(AppComponent appComponent, ApplicationComponentImpl activityComponent,
      ViewBindingAdapters viewBindingAdapters) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // DoubleCheck wrapping means each of these providers builds its object once per injector and
    // then returns it again.
    this.helperProvider = dagger.internal.DoubleCheck.provider(new NotificationsApiProvider(viewBindingAdapters, this.appComponent.roomRepositoryProvider, 2));
    // Reordering these assignments would hand a still-null field to the next wrapper.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(helperProvider, NotificationsMapperFactory.InstanceHolder.INSTANCE, 1));
    this.presenterProvider = dagger.internal.DoubleCheck.provider(new PagingProviderSwitch(repositoryProvider, 1));
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(new NotificationsViewModelProvider(this.appComponent.uploadProvider, presenterProvider, 1));
  }

  /**
   * Each call builds a new map and factory and stores it on the fragment, but the providers inside
   * are the injector's shared fields.
   */
  @Override
  public final void inject(NotificationsFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(NotificationsViewModel.class, viewModelProvider);
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
