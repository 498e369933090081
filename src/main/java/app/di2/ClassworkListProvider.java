/*
 * Each get call returns a new ClassworkListSubcomponentFactory built from the stored component's
 * appComponent and selfComponent, read when get runs.
 */
package app.di2;

import javax.inject.Provider;

public final class ClassworkListProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public ClassworkListProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ClassworkListSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
