/*
 * Each get call builds a new AssignmentRepository from the stored component's appComponent and
 * selfComponent fields, so no two calls share an instance.
 */
package app.di2;

import javax.inject.Provider;

public final class AssignmentStateProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public AssignmentStateProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new AssignmentRepository(this.component.appComponent, this.component.selfComponent);
    }
}
