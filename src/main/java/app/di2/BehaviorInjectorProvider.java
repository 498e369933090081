package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new BehaviorFragmentSubcomponentFactory bound to this session's components.
 */
public final class BehaviorInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public BehaviorInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new BehaviorFragmentSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
