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
import app.network6.TaggedValue;
import app.main.listeners.MainViewModel;
import repositories.SessionRepositoryFactory;
import session.SessionRepository;
import app.tracking.Tracker;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Per-fragment injector for LiveFeedFragment; the provider chain is built once in the constructor
 * and shared by its inject calls.
 */
public final class LiveFeedSubcomponentImpl implements AndroidInjector {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;
    public pp.a_2<LiveFeedsApi> liveFeedRepositoryProvider;
    public pp.a_2<SessionRepository> liveFeedServiceProvider;
    public pp.a_2<MessagesPagingFactory> liveFeedDataProvider;
    public pp.a_2<androidx.lifecycle.j1> liveFeedViewModelProvider;

    public LiveFeedSubcomponentImpl(AppComponent appComponent, ApplicationComponentImpl parentComponent, TaggedValue apiProviderTag) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;

        pp.a_2 retrofit = appComponent.roomRepositoryProvider;

        // The chain runs api, session repository, paging, view model; each step captures the
        // provider above it, so this order cannot change.
        this.liveFeedRepositoryProvider = lp.a_2.a(
                new ApiProviderFactory(apiProviderTag, retrofit, 0)
        );

        this.liveFeedServiceProvider = lp.a_2.a(
                new SessionRepositoryFactory(liveFeedRepositoryProvider, LiveFeedMapperFactory.InstanceHolder.INSTANCE, 1)
        );

        this.liveFeedDataProvider = lp.a_2.a(
                new SwitchingProvider(0, liveFeedServiceProvider)
        );

        // Built last because it needs liveFeedDataProvider already assigned.
        this.liveFeedViewModelProvider = lp.a_2.a(
                new ServiceFactory(liveFeedDataProvider, appComponent.uploadProvider)
        );
    }

    @Override
    public final void inject(Object target) {
        LiveFeedFragment fragment = (LiveFeedFragment) target;
        // Capacity matches the three keys put below.
        Map map = aj.a_2.y(3);
        map.put(MainViewModel.class, parentComponent.viewModelFactoryProvider);
        map.put(Tracker.class, appComponent.localeProvider);
        map.put(LiveFeedViewModel.class, liveFeedViewModelProvider);

        // Empty maps become the shared empty map; otherwise the fragment gets a read-only view.
        fragment.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }
}
