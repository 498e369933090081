/*
 * Validates a BehaviorFragment seed and returns a BehaviorFragmentInjector. Each call builds it
 * from the app and parent components plus a new BehaviorApiModule, and the seed itself is not
 * passed on.
 */
package app.di2;

import behaviornetwork.BehaviorApiModule;
import com.branelor.pbis.behavior.BehaviorFragment;
import dagger.android.AndroidInjector;

public final class BehaviorFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public BehaviorFragmentSubcomponentFactory(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        BehaviorFragment seedInstanceTyped = (BehaviorFragment) seedInstance;
        checkBuilderRequirement(seedInstanceTyped, BehaviorFragment.class);
        return new BehaviorFragmentInjector(appComponent, parentComponent, new BehaviorApiModule());
    }

    /**
     * Only null is rejected here. A seed of another type has already failed with
     * ClassCastException at the cast in create.
     */
    private static <T> void checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) {
            throw new NullPointerException(type.getCanonicalName() + " cannot be provided without an @BindsInstance");
        }
    }
}
