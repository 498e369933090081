/*
 * Provider whose every get builds a new MessageThreadWorkerInjectorBuilder from the app
 * component's self reference; nothing is cached between calls.
 */
package app.di2;

public final class AppMessagingDependencyFactory implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public AppMessagingDependencyFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new MessageThreadWorkerInjectorBuilder(appComponent.self);
    }
}
