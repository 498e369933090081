/*
 * Each get call returns a new BehaviorActivityLogFragmentSubcomponentFactory built from the stored
 * component's appComponent and selfComponent, read when get runs.
 */
package app.di2;

import javax.inject.Provider;

public final class SharedStateProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public SharedStateProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new BehaviorActivityLogFragmentSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
