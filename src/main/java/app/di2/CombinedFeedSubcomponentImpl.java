/*
 * Builds and injects the view-model factory for CombinedFeedFragment. The constructor chains four
 * memoized providers: an API-service link over the app component's roomRepositoryProvider, a
 * remote source that adds the shared FeedMapperFactory instance, a paged-list controller over that
 * source, and a view-model provider that also takes the upload and notification providers. inject
 * puts the last of these beside the parent's MainViewModel provider and the app-wide Tracker
 * provider and stores the resulting factory on the fragment.
 */
package app.di2;

import api.provider.ApiServiceProvider;
import app.network2.CombinedFeedsApi;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import dagger.android.AndroidInjector;
import feedmapper.FeedMapperFactory;
import format.FormatUtils;
import app.home.feed.CombinedFeedViewModel;
import app.network.interceptor.PathTemplateInterceptor;
import app.main.listeners.MainViewModel;
import app.network.di.RetrofitProvider;
import news.data.NewsRemoteSource;
import news.NewsRemoteSourceFactory;
import paging.PagedListController;
import paging.PagedListControllerFactory;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class CombinedFeedSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;
    public javax.inject.Provider<CombinedFeedsApi> combinedFeedRepositoryProvider;
    public javax.inject.Provider<NewsRemoteSource> combinedFeedServiceProvider;
    public javax.inject.Provider<PagedListController> combinedFeedDataProvider;
    /**
     * Typed as plain ViewModel so it can sit in the factory map; it is filled with a raw-cast
     * RetrofitProvider.
     */
    public javax.inject.Provider<androidx.lifecycle.ViewModel> combinedFeedViewModelProvider;

    /**
     * formatUtils reaches only the first link of the chain.
     */
    public CombinedFeedSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent, FormatUtils formatUtils) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;

        // Initialize Repository & ViewModel Chain
        javax.inject.Provider apiService = appComponent.roomRepositoryProvider;
        // Each link is wrapped by DoubleCheck.provider and built in dependency order: a provider must exist
        // before the next factory captures it.
        this.combinedFeedRepositoryProvider = dagger.internal.DoubleCheck.provider(new ApiServiceProvider(formatUtils, apiService, 0));

        // One shared mapper instance for every subcomponent, not a new one per fragment.
        FeedMapperFactory retrofit = FeedMapperFactory.InstanceHolder.INSTANCE;
        this.combinedFeedServiceProvider = dagger.internal.DoubleCheck.provider(new NewsRemoteSourceFactory(this.combinedFeedRepositoryProvider, retrofit, 0));

        this.combinedFeedDataProvider = dagger.internal.DoubleCheck.provider(new PagedListControllerFactory(0, this.combinedFeedServiceProvider));

        this.combinedFeedViewModelProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) new RetrofitProvider(
                appComponent.uploadProvider,
                this.combinedFeedDataProvider,
                appComponent.notificationProvider
        ));
    }

    @Override
    public final void inject(Object target) {
        // Any target other than a CombinedFeedFragment fails this cast with ClassCastException.
        CombinedFeedFragment fragment = (CombinedFeedFragment) target;

        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, this.parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, this.appComponent.localeProvider);
        // Backed by the DoubleCheck chain, so every get through this subcomponent returns one view
        // model; another subcomponent instance builds its own chain.
        map.put(CombinedFeedViewModel.class, this.combinedFeedViewModelProvider);

        fragment.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));

        PathTemplateInterceptor cache = appComponent.cacheFactoryProvider.get();
    }
}
