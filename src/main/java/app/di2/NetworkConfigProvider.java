/*
 * Each get call returns a new MainActivitySubcomponentBuilder built from the self field of the
 * stored AppComponent.
 */
package app.di2;

import javax.inject.Provider;

public final class NetworkConfigProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public NetworkConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new MainActivitySubcomponentBuilder(this.appComponent.self);
    }
}
