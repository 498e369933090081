/*
 * Creates the injector for a HomeFragment. The seed is only checked for type and null. Each create
 * call builds a new HomeSubcomponent from the stored components and a new DispatcherHolder, so no
 * two home subcomponents share a holder.
 */
package app.di2;

import app.dispatch.DispatcherHolder;
import com.branelor.app.home.ui.HomeFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class HomeSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public HomeSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((HomeFragment) seedInstance);
        return new HomeSubcomponent(this.appComponent, this.sessionComponent, new DispatcherHolder());
    }
}
