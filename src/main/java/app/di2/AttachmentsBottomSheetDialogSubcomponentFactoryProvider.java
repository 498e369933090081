/*
 * Provides a new AttachmentsBottomSheetDialogSubcomponentFactory on every get() call, built from
 * the parent component's appComponent and componentImpl fields.
 */
package app.di2;

import javax.inject.Provider;

public final class AttachmentsBottomSheetDialogSubcomponentFactoryProvider implements Provider<Object> {
    public final ApplicationComponentImpl parentComponent;

    public AttachmentsBottomSheetDialogSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public Object get() {
        // Both parent fields are read at call time, so the factory gets whatever the parent holds
        // when get() runs.
        return new AttachmentsBottomSheetDialogSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.componentImpl);
    }
}
