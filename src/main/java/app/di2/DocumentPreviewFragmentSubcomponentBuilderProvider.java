/*
 * Each get constructs a separate DocumentPreviewFragmentSubcomponentBuilder from the parent
 * component's appComponent and selfComponent fields. Nothing is cached between calls.
 */
package app.di2;

public final class DocumentPreviewFragmentSubcomponentBuilderProvider implements javax.inject.Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public DocumentPreviewFragmentSubcomponentBuilderProvider(ApplicationComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new DocumentPreviewFragmentSubcomponentBuilder(this.parentComponent.appComponent, this.parentComponent.selfComponent);
    }
}
