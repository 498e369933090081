/*
 * Builds the injector for an AthleticsFragment by pairing the app-wide AppComponent with the
 * ApplicationComponentImpl that this builder holds.
 */
package app.di2;

import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;
import app.network6.FeedApiModule;

/**
 * Each created injector receives its own FeedApiModule(2), which is used to build its schedule API.
 */
public final class AthleticsFragmentSubcomponentBuilder implements AndroidInjector.Factory {

    public final AppComponent component;

    public final ApplicationComponentImpl parentComponent;

    /**
     * Calling getClass() on the cast argument acts as a null check. Null throws
     * NullPointerException, and an object that is not an AthleticsFragment throws
     * ClassCastException, both before the subcomponent is constructed.
     */
    @Override
    public AndroidInjector create(Object obj) {
        ((AthleticsFragment) obj).getClass();
        return new AthleticsFragmentSubcomponentImpl(this.component, this.parentComponent, new FeedApiModule(2));
    }

    public AthleticsFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.component = appComponent;
        this.parentComponent = parentComponent;
    }
}
