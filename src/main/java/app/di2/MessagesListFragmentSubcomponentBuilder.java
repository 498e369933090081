/*
 * Creates the injector for a MessagesListFragment from the AppComponent and
 * ApplicationComponentImpl held by the builder.
 */
package app.di2;

import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MessagesListFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public MessagesListFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Rejects null or an object that is not a MessagesListFragment before construction. Each
        // call builds a new subcomponent, whose constructor assembles its own view-model provider
        // chain.
        Objects.requireNonNull((MessagesListFragment) obj);
        return new MessagesListFragmentSubcomponentImpl(this.component, this.parentComponent);
    }
}
