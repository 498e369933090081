/*
 * Creates the injector for a ClassesMenuFragment. create only checks that the seed is a non-null
 * ClassesMenuFragment, throwing ClassCastException or NullPointerException otherwise. It then
 * builds a new ClassesMenuSubcomponent from the two stored components, so each call yields a
 * separate subcomponent.
 */
package app.di2;

import com.branelor.app.classes_menu.ClassesMenuFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ClassesMenuSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public ClassesMenuSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((ClassesMenuFragment) seedInstance);
        return new ClassesMenuSubcomponent(this.appComponent, this.sessionComponent);
    }
}
