/*
 * Each get call returns a new FirebaseMessagingServiceInjectorFactory built from the self field of
 * the stored AppComponent.
 */
package app.di2;

import javax.inject.Provider;

public final class ApplicationInfoProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public ApplicationInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new FirebaseMessagingServiceInjectorFactory(this.appComponent.self);
    }
}
