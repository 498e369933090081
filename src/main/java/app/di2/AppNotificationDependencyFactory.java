/*
 * Provider whose every get returns a new AssignmentMessageThreadWorkerSubcomponentBuilder over the
 * app component's self reference; the component is fixed at construction and nothing is cached.
 */
package app.di2;

public final class AppNotificationDependencyFactory implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public AppNotificationDependencyFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        // Initializes the assignment thread worker builder
        return new AssignmentMessageThreadWorkerSubcomponentBuilder(appComponent.self);
    }
}
