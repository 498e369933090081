package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new StudentOverviewFragmentSubcomponentFactory bound to this session's components.
 */
public final class StudentOverviewInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public StudentOverviewInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new StudentOverviewFragmentSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
