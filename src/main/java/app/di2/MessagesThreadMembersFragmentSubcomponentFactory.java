/*
 * Checks a MessagesThreadMembersFragment seed and returns a new
 * MessagesThreadMembersFragmentInjector on every call. Each created injector therefore has its own
 * set of cached view-model providers.
 */
package app.di2;

import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import dagger.android.AndroidInjector;

public final class MessagesThreadMembersFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public MessagesThreadMembersFragmentSubcomponentFactory(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        MessagesThreadMembersFragment seedInstanceTyped = (MessagesThreadMembersFragment) seedInstance;
        checkBuilderRequirement(seedInstanceTyped, MessagesThreadMembersFragment.class);
        return new MessagesThreadMembersFragmentInjector(appComponent, parentComponent);
    }

    /**
     * A seed of another class fails at the cast with ClassCastException. Only null gets here, and
     * it raises a NullPointerException naming the fragment class.
     */
    private static <T> void checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) {
            throw new NullPointerException(type.getCanonicalName() + " cannot be provided without an @BindsInstance");
        }
    }
}
