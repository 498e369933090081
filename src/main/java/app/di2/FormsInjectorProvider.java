package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new FormsFragmentInjectorFactory bound to this session's components.
 */
public final class FormsInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public FormsInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new FormsFragmentInjectorFactory(this.component.appComponent, this.component.selfComponent);
    }
}
