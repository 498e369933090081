/*
 * Factory that, for a DiningFragment, builds a new ViewBindingAdapters and returns a new
 * DiningFragmentSubcomponent over the app and parent components.
 */
package app.di2;

import bindings.ViewBindingAdapters;
import com.branelor.media.dining.ui.DiningFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DiningSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final ApplicationComponentImpl parentComponent;

    public DiningSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        DiningFragment fragment = (DiningFragment) instance;
        // A null instance passes the cast, so this check is what rejects it with
        // NullPointerException; an object of another type fails the cast first.
        Objects.requireNonNull(fragment);

        ViewBindingAdapters viewBindings = new ViewBindingAdapters();

        return new DiningFragmentSubcomponent(appComponent, parentComponent, viewBindings);
    }

}
