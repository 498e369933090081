/*
 * Provider registered under NotificationsFragment in ApplicationComponentImpl's injector map;
 * every get builds a new NotificationsFragmentInjectorFactory from the parent's app component and
 * self reference.
 */
package app.di2;

public final class ParentInboxDependencyFactory implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public ParentInboxDependencyFactory(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new NotificationsFragmentInjectorFactory(
            parentComponent.appComponent,
            parentComponent.selfComponent
        );
    }
}
