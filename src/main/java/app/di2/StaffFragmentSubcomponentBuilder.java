/*
 * Creates the injector for a StaffFragment. Each created subcomponent gets its own new StaffModule
 * alongside the stored AppComponent and ApplicationComponentImpl.
 */
package app.di2;

import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import staff.StaffModule;

import java.util.Objects;

public final class StaffFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public StaffFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // A wrong or null argument throws here. The StaffModule is made on each call, so separate
        // injectors build their directory API from separate module instances.
        Objects.requireNonNull((StaffFragment) obj);
        return new StaffFragmentSubcomponentImpl(this.component, this.parentComponent, new StaffModule());
    }
}
