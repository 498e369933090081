/*
 * Returns a new SectionsMenuSubcomponentFactory on each get, passing the parent component's
 * appComponent and selfComponent fields as read at that moment.
 */
package app.di2;

public final class SectionsMenuSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public SectionsMenuSubcomponentFactoryProvider(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new SectionsMenuSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.selfComponent);
    }
}
