/*
 * Returns a fresh MessagesThreadMembersFragmentSubcomponentFactory on each get(), built from the
 * parent component's appComponent and componentImpl.
 */
package app.di2;

import javax.inject.Provider;

public final class MessagesThreadMembersFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public MessagesThreadMembersFragmentSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // No instance is reused, so two calls yield two separate factories built from the same
        // parent inputs.
        return new MessagesThreadMembersFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
