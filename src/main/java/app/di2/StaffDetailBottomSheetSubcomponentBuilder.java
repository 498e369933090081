/*
 * Creates the injector for a StaffDetailBottomSheet. Only the ApplicationComponentImpl is stored,
 * because the AppComponent argument is accepted but not kept.
 */
package app.di2;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class StaffDetailBottomSheetSubcomponentBuilder implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public StaffDetailBottomSheetSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Null or an object that is not a StaffDetailBottomSheet throws before the injector is
        // built.
        Objects.requireNonNull((StaffDetailBottomSheet) obj);
        return new StaffDetailBottomSheetSubcomponentImpl(this.parentComponent);
    }
}
