/*
 * Each get call returns a new SelectSchoolsSubcomponentBuilder built from the stored component's
 * appComponent and selfComponent, read when get runs.
 */
package app.di2;

import javax.inject.Provider;

public final class MenuStateProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public MenuStateProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SelectSchoolsSubcomponentBuilder(this.component.appComponent, this.component.selfComponent);
    }
}
