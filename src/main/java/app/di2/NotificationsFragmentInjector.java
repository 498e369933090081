package app.di2;

import binding.ViewBindingAdapters;
import com.branelor.media.notifications.ui.NotificationsFragment;
import dagger.android.AndroidInjector;
import app.main.listeners.MainViewModel;
import app.notifications4.NotificationsViewModel;
import app.notifications.remote.NotificationsApi;
import app.notifications.remote.NotificationsRepository;
import notificationsmapper.NotificationsMapperFactory;
import app.feed.paging.PagingSourceFactory;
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

  public pp.a_2<NotificationsApi> helperProvider;

  public pp.a_2<NotificationsRepository> repositoryProvider;

  public pp.a_2<PagingSourceFactory> presenterProvider;

  public pp.a_2<androidx.lifecycle.j1> viewModelProvider;

  public NotificationsFragmentInjector(AppComponent appComponent, ApplicationComponentImpl activityComponent,
      ViewBindingAdapters viewBindingAdapters) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // Each assignment feeds the next, from api to repository to paging to view model, so the
    // sequence cannot be rearranged.
    this.helperProvider = lp.a_2.a(new NotificationsApiProvider(viewBindingAdapters, this.appComponent.roomRepositoryProvider, 2));
    this.repositoryProvider = lp.a_2.a(new ServiceProvider(helperProvider, NotificationsMapperFactory.InstanceHolder.INSTANCE, 1));
    // This takes repositoryProvider, so it must follow line 465.
    this.presenterProvider = lp.a_2.a(new PagingProviderSwitch(repositoryProvider, 1));
    // This must come last because it consumes presenterProvider.
    this.viewModelProvider = lp.a_2.a(new NotificationsViewModelProvider(this.appComponent.uploadProvider, presenterProvider, 1));
  }

  @Override
  public final void inject(NotificationsFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = aj.a_2.y(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(NotificationsViewModel.class, viewModelProvider);
    // Three puts guarantee a non-empty map, so the factory always receives an unmodifiable view.
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
