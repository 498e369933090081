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
import switching.ProviderSwitch;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class NewsFragmentInjector implements AndroidInjector<NewsFragment> {
  public final AppComponent appComponent;

  public final ApplicationComponentImpl activityComponent;

  public pp.a_2<NewsApi> helperProvider;

  public pp.a_2<NewsPagingSourceFactory> viewModelMapProvider;

  public pp.a_2<androidx.lifecycle.j1> viewModelFactoryProvider;

  public NewsFragmentInjector(AppComponent appComponent, ApplicationComponentImpl activityComponent,
      FlowFactory flowFactory) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // The order here matters because each provider below wraps the one built before it. The
    // lp.a_2.a wrapper is applied to every one of them.
    helperProvider = lp.a_2.a(new ProviderSwitch(flowFactory, this.appComponent.roomRepositoryProvider, 3));
    // This consumes helperProvider, so it must be assigned after it and never before.
    viewModelMapProvider = lp.a_2.a(new AthleticsProviderSwitch(new CloudProviderSwitch(helperProvider, NewsMapperFactory.InstanceHolder.INSTANCE, 2), ModuleProvider.InstanceHolder.INSTANCE, 1));
    // This consumes viewModelMapProvider, so it must come last of the three.
    viewModelFactoryProvider = lp.a_2.a(new NewsViewModelProvider(this.appComponent.uploadProvider, viewModelMapProvider));
  }

  @Override
  public final void inject(NewsFragment instance) {
    // Providers keyed by class for the fragment's view model factory
    Map viewModelProviders = aj.a_2.y(3);
    viewModelProviders.put(MainViewModel.class, activityComponent.viewModelFactoryProvider);
    viewModelProviders.put(Tracker.class, appComponent.localeProvider);
    viewModelProviders.put(NewsViewModel.class, viewModelFactoryProvider);
    // The map always holds three entries, so the empty branch is never taken here. Either way the
    // factory receives a map it cannot modify.
    Map providers = viewModelProviders.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(viewModelProviders);
    // The fragment only gets view models whose class is a key in this map.
    instance.viewModelFactory = new ViewModelFactory(providers);
  }
}
