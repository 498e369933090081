package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new StudentNotesFragmentSubcomponentFactory bound to this session's components.
 */
public final class StudentNotesInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public StudentNotesInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new StudentNotesFragmentSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
