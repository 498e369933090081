/*
 * Builds and injects the view-model factory for LiveFeedFragment. The constructor links four
 * DoubleCheck-memoized providers, each capturing the one before it: an API factory over the
 * FeedApiModule and the app's roomRepositoryProvider, a repository factory adding the shared
 * LiveFeedMapperFactory instance, a SwitchingProvider over that repository, and a ServiceFactory
 * that also takes the upload provider. inject registers the last of them under LiveFeedViewModel
 * beside the parent's MainViewModel and the Tracker provider.
 */
package app.di2;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import dagger.android.AndroidInjector;
import app.injection.MessagesPagingFactory;
import app.injection.SwitchingProvider;
import app.livefeed.LiveFeedViewModel;
import app.livefeed.ServiceFactory;
import app.feeds.api.LiveFeedsApi;
import livefeedmapper.LiveFeedMapperFactory;
import app.network6.ApiProviderFactory;
import app.network6.FeedApiModule;
import app.main.listeners.MainViewModel;
import repositories.SessionRepositoryFactory;
import app.attachments.mapping.SessionRepository;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class LiveFeedSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;
    public javax.inject.Provider<LiveFeedsApi> liveFeedRepositoryProvider;
    public javax.inject.Provider<SessionRepository> liveFeedServiceProvider;
    public javax.inject.Provider<MessagesPagingFactory> liveFeedDataProvider;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> liveFeedViewModelProvider;

    /**
     * Order matters: each field is assigned before the next factory captures it, so moving a step
     * earlier would hand that factory a null provider.
     */
    public LiveFeedSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent, FeedApiModule apiProviderTag) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;

        javax.inject.Provider retrofit = appComponent.roomRepositoryProvider;

        // The raw cast lets ApiProviderFactory fill the LiveFeedsApi-typed field.
        this.liveFeedRepositoryProvider = dagger.internal.DoubleCheck.provider(
                (javax.inject.Provider) new ApiProviderFactory(apiProviderTag, retrofit, 0)
        );

        this.liveFeedServiceProvider = dagger.internal.DoubleCheck.provider(
                new SessionRepositoryFactory(liveFeedRepositoryProvider, LiveFeedMapperFactory.InstanceHolder.INSTANCE, 1)
        );

        this.liveFeedDataProvider = dagger.internal.DoubleCheck.provider(
                new SwitchingProvider(0, liveFeedServiceProvider)
        );

        this.liveFeedViewModelProvider = dagger.internal.DoubleCheck.provider(
                new ServiceFactory(liveFeedDataProvider, appComponent.uploadProvider)
        );
    }

    @Override
    public final void inject(Object target) {
        // Targets that are not a LiveFeedFragment fail this cast with ClassCastException.
        LiveFeedFragment fragment = (LiveFeedFragment) target;
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        // Memoized for this subcomponent only; a new subcomponent from the builder starts a fresh
        // chain and a fresh view model.
        map.put(LiveFeedViewModel.class, liveFeedViewModelProvider);

        fragment.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }
}
