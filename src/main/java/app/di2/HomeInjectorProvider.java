package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new HomeSubcomponentFactory bound to this session's components.
 */
public final class HomeInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public HomeInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new HomeSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
