/*
 * Provider registered under TermsOfUseFragment; each get creates a new
 * TermsOfUseSubcomponentFactory from the parent component's appComponent and selfComponent fields.
 */
package app.di2;

public final class ParentLoginDependencyFactory implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public ParentLoginDependencyFactory(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new TermsOfUseSubcomponentFactory(parentComponent.appComponent, parentComponent.selfComponent);
    }
}
