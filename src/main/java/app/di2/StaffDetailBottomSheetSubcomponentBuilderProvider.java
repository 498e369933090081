/*
 * Returns a fresh StaffDetailBottomSheetSubcomponentBuilder on every get(), passing the parent
 * component's appComponent and componentImpl.
 */
package app.di2;

import javax.inject.Provider;

public final class StaffDetailBottomSheetSubcomponentBuilderProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public StaffDetailBottomSheetSubcomponentBuilderProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call yields a separate builder over the same parent values.
        return new StaffDetailBottomSheetSubcomponentBuilder(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
