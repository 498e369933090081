/*
 * Each get call builds a new SectionRepository from the stored component's appComponent and
 * selfComponent fields, so calls share no instance.
 */
package app.di2;

import javax.inject.Provider;

public final class SectionRepositoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public SectionRepositoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SectionRepository(this.component.appComponent, this.component.selfComponent);
    }
}
