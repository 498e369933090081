/*
 * Each get call builds a new ScheduleRepository from the stored component's appComponent and
 * selfComponent fields, so calls share no instance.
 */
package app.di2;

import javax.inject.Provider;

public final class ScheduleStateProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public ScheduleStateProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ScheduleRepository(this.component.appComponent, this.component.selfComponent);
    }
}
