/*
 * Injects a StaffDetailBottomSheet with a ViewModelFactory over an empty map. It touches the
 * parent component's module only through getClass().
 */
package app.di2;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;

public final class StaffDetailBottomSheetSubcomponentImpl implements AndroidInjector {
    public final ApplicationComponentImpl parentComponent;

    public StaffDetailBottomSheetSubcomponentImpl(ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public void inject(Object obj) {
        StaffDetailBottomSheet staffDetailBottomSheet = (StaffDetailBottomSheet) obj;
        // getClass() throws NullPointerException if the parent's module is null, so injection
        // fails at this point before the factory is assigned.
        this.parentComponent.module.getClass();
        // A new factory is created for every injection; the sheet makes its view model itself.
        staffDetailBottomSheet.viewModelFactory = new viewmodel.ViewModelFactory(java.util.Collections.emptyMap());
    }
}
