/*
 * Factory that, for a LiveFeedFragment, creates a new FeedApiModule and returns a
 * LiveFeedSubcomponentImpl that builds its provider chain from it.
 */
package app.di2;

import com.branelor.app.live_feed.ui.LiveFeedFragment;
import dagger.android.AndroidInjector;
import app.network6.FeedApiModule;

import java.util.Objects;

public final class LiveFeedSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;

    public LiveFeedSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        LiveFeedFragment fragment = (LiveFeedFragment) instance;
        // The cast lets null through, so this check throws NullPointerException for it; other
        // types fail the cast.
        Objects.requireNonNull(fragment);

        // New on every create, so each subcomponent's API chain gets its own module object.
        FeedApiModule apiProviderTag = new FeedApiModule(0);

        return new LiveFeedSubcomponentImpl(appComponent, parentComponent, apiProviderTag);
    }

}
