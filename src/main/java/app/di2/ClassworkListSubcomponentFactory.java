/*
 * Creates the injector for a ClassworkListFragment. create casts the seed and checks it for null,
 * so a wrong type throws ClassCastException and null throws NullPointerException. It then returns
 * a new ClassworkListSubcomponent built from the two stored components; the seed itself is not
 * passed on.
 */
package app.di2;

import com.branelor.classwork.ui.ClassworkListFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ClassworkListSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public ClassworkListSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((ClassworkListFragment) seedInstance);
        return new ClassworkListSubcomponent(this.appComponent, this.sessionComponent);
    }
}
