/*
 * Returns a new StaffFragmentSubcomponentBuilder on each get() call from the parent component's
 * appComponent and componentImpl.
 */
package app.di2;

import javax.inject.Provider;

public final class StaffFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public StaffFragmentSubcomponentBuilderProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // Each builder captures the parent values that are current at this call.
        return new StaffFragmentSubcomponentBuilder(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
