/*
 * Each get call returns a new LiveFeedSubcomponentBuilder built from the stored component's
 * appComponent and selfComponent, read when get runs.
 */
package app.di2;

import javax.inject.Provider;

public final class RepositoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public RepositoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new LiveFeedSubcomponentBuilder(this.component.appComponent, this.component.selfComponent);
    }
}
