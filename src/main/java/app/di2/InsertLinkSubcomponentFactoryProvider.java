/*
 * Each get returns a new InsertLinkSubcomponentFactory made from the parent's appComponent and
 * selfComponent, read at call time rather than at construction.
 */
package app.di2;

public final class InsertLinkSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public InsertLinkSubcomponentFactoryProvider(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new InsertLinkSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.selfComponent);
    }
}
