/*
 * Produces a new MessagesThreadFragmentSubcomponentBuilder on each get() call from the parent
 * component's appComponent and componentImpl.
 */
package app.di2;

import javax.inject.Provider;

public final class MessagesThreadFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public MessagesThreadFragmentSubcomponentBuilderProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // The builder stores the values the parent holds at this moment in final fields. Later
        // reassignment of the parent's fields does not reach it.
        return new MessagesThreadFragmentSubcomponentBuilder(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
