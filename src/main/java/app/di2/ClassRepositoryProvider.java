/*
 * Each get call returns a fresh AthleticsFragmentSubcomponentBuilder, passing on the appComponent
 * and selfComponent read from the stored ApplicationComponentImpl when get runs.
 */
package app.di2;

import javax.inject.Provider;

public final class ClassRepositoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public ClassRepositoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new AthleticsFragmentSubcomponentBuilder(this.component.appComponent, this.component.selfComponent);
    }
}
