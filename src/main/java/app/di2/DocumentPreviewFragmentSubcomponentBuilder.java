/*
 * Creates the injector for a DocumentPreviewFragment from the AppComponent and
 * ApplicationComponentImpl that the builder stores.
 */
package app.di2;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DocumentPreviewFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public DocumentPreviewFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Fails fast on null or on an object that is not a DocumentPreviewFragment. Each call
        // builds a new subcomponent, so view-model providers are not shared between the injectors
        // it creates.
        Objects.requireNonNull((DocumentPreviewFragment) obj);
        return new DocumentPreviewFragmentSubcomponentImpl(this.component, this.parentComponent);
    }
}
