/*
 * Creates a DocumentsFragmentInjector for a DocumentsFragment, passing the AppComponent and
 * ApplicationComponentImpl held since construction.
 */
package app.di2;

import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DocumentsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public DocumentsFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // The cast and null check reject a wrong or missing fragment. The argument is not passed
        // on, because the injector receives the fragment through inject.
        Objects.requireNonNull((DocumentsFragment) obj);
        return new DocumentsFragmentInjector(this.component, this.parentComponent);
    }
}
