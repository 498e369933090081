/*
 * Each get call returns a new ViewAssignmentSubcomponentFactory, passing on the stored component's
 * appComponent and selfComponent as read at call time.
 */
package app.di2;

import javax.inject.Provider;

public final class ViewAssignmentFactoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public ViewAssignmentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ViewAssignmentSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
