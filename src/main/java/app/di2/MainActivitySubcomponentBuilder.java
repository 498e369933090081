/*
 * Creates the ApplicationComponentImpl that serves as the injector for a MainActivity. It is built
 * from the stored AppComponent plus a fresh PayloadModule(0) and FormatUtils.
 */
package app.di2;

import com.branelor.app.main.activity.MainActivity;
import dagger.android.AndroidInjector;
import format.FormatUtils;
import payload.PayloadModule;

import java.util.Objects;

public final class MainActivitySubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;

    public MainActivitySubcomponentBuilder(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Each call makes new module instances, so separate MainActivity instances get separate
        // ApplicationComponentImpl objects.
        Objects.requireNonNull((MainActivity) obj);
        return new ApplicationComponentImpl(this.component, new PayloadModule(0), new FormatUtils());
    }
}
