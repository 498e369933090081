/*
 * Supplies a fresh EventsFragmentSubcomponentFactory on each get() call, built from the parent
 * component's appComponent and componentImpl.
 */
package app.di2;

import javax.inject.Provider;

public final class EventsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public EventsFragmentSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // Nothing is cached, so callers receive a distinct factory object each time.
        return new EventsFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
