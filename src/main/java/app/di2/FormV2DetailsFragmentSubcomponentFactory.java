/*
 * Validates a FormV2DetailsFragment seed and builds its injector from the stored app and parent
 * components. The seed is checked but not kept.
 */
package app.di2;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import dagger.android.AndroidInjector;

/**
 * Creates the form-details injector with a new FormsModule per call.
 */
public final class FormV2DetailsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public FormV2DetailsFragmentSubcomponentFactory(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        FormV2DetailsFragment seedInstanceTyped = (FormV2DetailsFragment) seedInstance;
        checkBuilderRequirement(seedInstanceTyped, FormV2DetailsFragment.class);
        // Because the module is new on each call, no FormsModule instance is shared between
        // injectors.
        return new FormV2DetailsFragmentInjector(appComponent, parentComponent, new FormsModule());
    }

    /**
     * create(null) reaches this check after the cast succeeds and throws a NullPointerException
     * with the fragment's canonical name.
     */
    private static <T> void checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) {
            throw new NullPointerException(type.getCanonicalName() + " cannot be provided without an @BindsInstance");
        }
    }
}
