/*
 * Checks an EventsFragment seed and returns a new EventsFragmentInjector with a new FormatUtils,
 * which that injector uses to build its EventsService provider. The seed is not kept.
 */
package app.di2;

import format.FormatUtils;
import com.branelor.media.events.ui.EventsFragment;
import dagger.android.AndroidInjector;

public final class EventsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public EventsFragmentSubcomponentFactory(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        EventsFragment seedInstanceTyped = (EventsFragment) seedInstance;
        checkBuilderRequirement(seedInstanceTyped, EventsFragment.class);
        return new EventsFragmentInjector(appComponent, parentComponent, new FormatUtils());
    }

    /**
     * Only null is rejected here. A null seed passes the cast, so create(null) ends here with a
     * NullPointerException naming the EventsFragment class.
     */
    private static <T> void checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) {
            throw new NullPointerException(type.getCanonicalName() + " cannot be provided without an @BindsInstance");
        }
    }
}
