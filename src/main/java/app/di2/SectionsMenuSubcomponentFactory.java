/*
 * Creates the injector for a SectionsMenuFragment. create casts the seed, so a wrong type throws
 * ClassCastException and null throws NullPointerException. It then returns a new
 * SectionsMenuSubcomponent from the two stored components; the seed itself is not handed on.
 */
package app.di2;


import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class SectionsMenuSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public SectionsMenuSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((SectionsMenuFragment) seedInstance);
        // Each subcomponent gets its own new FormsModule instance.
        return new SectionsMenuSubcomponent(this.appComponent, this.sessionComponent, new FormsModule());
    }
}
