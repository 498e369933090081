/*
 * Creates the injector for a MessagesThreadAttachmentsFragment, forwarding the AppComponent and
 * ApplicationComponentImpl given at construction.
 */
package app.di2;

import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MessagesThreadAttachmentsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public MessagesThreadAttachmentsFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // A null or wrongly typed argument throws here. The new subcomponent builds its three
        // thread view-model providers in its constructor, so that work happens at creation time.
        Objects.requireNonNull((MessagesThreadAttachmentsFragment) obj);
        return new MessagesThreadAttachmentsFragmentSubcomponentImpl(this.component, this.parentComponent);
    }
}
