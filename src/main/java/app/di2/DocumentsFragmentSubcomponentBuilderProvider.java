/*
 * Produces a new DocumentsFragmentSubcomponentBuilder on each get from the parent component's
 * appComponent and selfComponent. No instance is kept between calls.
 */
package app.di2;

public final class DocumentsFragmentSubcomponentBuilderProvider implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public DocumentsFragmentSubcomponentBuilderProvider(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new DocumentsFragmentSubcomponentBuilder(this.parentComponent.appComponent, this.parentComponent.selfComponent);
    }
}
