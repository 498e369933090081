/*
 * Creates the injector for a TermsOfUseFragment. create casts the seed and checks it for null,
 * throwing ClassCastException or NullPointerException. It then returns a new
 * TermsOfUseSubcomponent built from the two stored components.
 */
package app.di2;

import com.branelor.auth.login.ui.TermsOfUseFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TermsOfUseSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public TermsOfUseSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((TermsOfUseFragment) seedInstance);
        return new TermsOfUseSubcomponent(this.appComponent, this.sessionComponent);
    }
}
