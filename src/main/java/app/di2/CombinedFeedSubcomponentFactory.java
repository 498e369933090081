/*
 * Creates the injector for a CombinedFeedFragment. create casts the seed to CombinedFeedFragment,
 * throwing ClassCastException for other types and NullPointerException for null. It then returns a
 * CombinedFeedSubcomponentImpl built from the two stored components and a FormatUtils made fresh
 * for that call.
 */
package app.di2;

import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import dagger.android.AndroidInjector;
import format.FormatUtils;
import java.util.Objects;

public final class CombinedFeedSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl sessionComponent;

    public CombinedFeedSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((CombinedFeedFragment) seedInstance);
        return new CombinedFeedSubcomponentImpl(this.appComponent, this.sessionComponent, new FormatUtils());
    }
}
