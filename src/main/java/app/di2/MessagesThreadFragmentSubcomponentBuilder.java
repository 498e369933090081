/*
 * Creates a MessagesThreadFragmentInjector for a MessagesThreadFragment, passing the AppComponent
 * and ApplicationComponentImpl held since construction.
 */
package app.di2;

import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MessagesThreadFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public MessagesThreadFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Null or an object that is not a MessagesThreadFragment throws before any injector
        // exists. The fragment reaches the injector later through inject.
        Objects.requireNonNull((MessagesThreadFragment) obj);
        return new MessagesThreadFragmentInjector(this.component, this.parentComponent);
    }
}
