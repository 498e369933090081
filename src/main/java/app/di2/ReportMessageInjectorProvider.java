package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new ReportMessageSubcomponentFactory bound to this session's components.
 */
public final class ReportMessageInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public ReportMessageInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ReportMessageSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
