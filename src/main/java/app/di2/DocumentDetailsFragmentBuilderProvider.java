/*
 * Returns a new DocumentDetailsFragmentBuilder on every get, passing the parent component's
 * appComponent and selfComponent, so callers never share a builder.
 */
package app.di2;

public final class DocumentDetailsFragmentBuilderProvider implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public DocumentDetailsFragmentBuilderProvider(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new DocumentDetailsFragmentBuilder(this.parentComponent.appComponent, this.parentComponent.selfComponent);
    }
}
