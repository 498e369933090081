/*
 * Injects a NewsFragment with a ViewModelFactory whose NewsViewModel entry draws on a chain built
 * once in the constructor. A NewsApi provider, made from the given FlowFactory and the app-wide
 * room repository, feeds a NewsPagingSourceFactory provider. That provider, together with the
 * upload provider, feeds the view-model provider. Because those three are cached, the same
 * instances back every factory this injector creates.
 */
package app.di2;

import athletics.AthleticsProviderSwitch;
import cloud.CloudProviderSwitch;
import com.branelor.media.news.ui.NewsFragment;
import dagger.android.AndroidInjector;
import app.util.FlowFactory;
import app.main.listeners.MainViewModel;
import modules.ModuleProvider;
import app.news.NewsApi;
import newsmapper.NewsMapperFactory;
import app.news.paging.NewsPagingSourceFactory;
import app.news.feed.NewsViewModel;
import newsvm.NewsViewModelProvider;
import providers.ProviderSwitch;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class NewsFragmentInjector implements AndroidInjector<NewsFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public javax.inject.Provider<NewsApi> helperProvider;

  public javax.inject.Provider<NewsPagingSourceFactory> viewModelMapProvider;

  public javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelFactoryProvider;

  public NewsFragmentInjector(AppComponent appComponent, ApplicationComponentImpl activityComponent,
      FlowFactory flowFactory) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // The order here matters because each provider below wraps the one built before it. The
    // DoubleCheck wrapper is applied to every one of them.
    helperProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new ProviderSwitch(flowFactory, this.appComponent.roomRepositoryProvider, 3));
    // Only the outer AthleticsProviderSwitch is wrapped. The CloudProviderSwitch inside it, which
    // combines the NewsApi provider with the shared news mapper, is held directly.
    viewModelMapProvider = dagger.internal.DoubleCheck.provider(new AthleticsProviderSwitch(new CloudProviderSwitch(helperProvider, NewsMapperFactory.InstanceHolder.INSTANCE, 2), ModuleProvider.InstanceHolder.INSTANCE, 1));
    // Holds viewModelMapProvider, so it must come after that line; the upload provider is shared
    // from the app component.
    viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new NewsViewModelProvider(this.appComponent.uploadProvider, viewModelMapProvider));
  }

  @Override
  public final void inject(NewsFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(NewsViewModel.class, viewModelFactoryProvider);
    // Gives the factory a read-only view of the three bindings.
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
