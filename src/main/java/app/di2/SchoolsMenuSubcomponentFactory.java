/*
 * Creates the injector for a SchoolsMenuFragment. create casts the seed, so a wrong type throws
 * ClassCastException and null throws NullPointerException. It then returns a new
 * SchoolsMenuSubcomponent built from the two stored components; the seed itself is not handed on.
 */
package app.di2;


import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class SchoolsMenuSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public SchoolsMenuSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((SchoolsMenuFragment) seedInstance);
        // Each subcomponent gets its own new SchoolStringsModule instance.
        return new SchoolsMenuSubcomponent(this.appComponent, this.sessionComponent, new SchoolStringsModule());
    }
}
