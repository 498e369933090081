/*
 * Creates a StreamsFragmentInjector for a StreamsFragment, forwarding the AppComponent and
 * ApplicationComponentImpl stored at construction.
 */
package app.di2;

import com.branelor.rooms.streams.ui.StreamsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class StreamsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public StreamsFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Null throws NullPointerException and any other type throws ClassCastException. The
        // fragment is not stored here, because the injector receives it through inject.
        Objects.requireNonNull((StreamsFragment) obj);
        return new StreamsFragmentInjector(this.component, this.parentComponent);
    }
}
