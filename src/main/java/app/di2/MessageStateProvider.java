/*
 * Each get call returns a new NewsFragmentSubcomponentFactory, passing on the stored component's
 * appComponent and selfComponent as read at call time.
 */
package app.di2;

import javax.inject.Provider;

public final class MessageStateProvider implements Provider<Object> {
    public final ApplicationComponentImpl component;

    public MessageStateProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new NewsFragmentSubcomponentFactory(this.component.appComponent, this.component.selfComponent);
    }
}
