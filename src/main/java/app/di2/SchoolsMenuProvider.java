/*
 * Each get call returns a new SchoolsMenuSubcomponentFactory built from the stored component's
 * appComponent and selfComponent, read when get runs.
 */
package app.di2;

import javax.inject.Provider;

public final class SchoolsMenuProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public SchoolsMenuProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SchoolsMenuSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
