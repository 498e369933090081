/*
 * Supplies a new FormV2DetailsFragmentSubcomponentFactory on each get(), using the parent
 * component's appComponent and componentImpl fields.
 */
package app.di2;

import javax.inject.Provider;

public final class FormV2DetailsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public FormV2DetailsFragmentSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // The result is typed as Object, so callers cast it to the factory type they expect.
        return new FormV2DetailsFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
