package app.di2;

import javax.inject.Provider;

/**
 * Each call returns a new StreamsFragmentSubcomponentBuilder bound to this session's components.
 */
public final class StreamsInjectorProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public StreamsInjectorProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new StreamsFragmentSubcomponentBuilder(this.component.appComponent, this.component.selfComponent);
    }
}
