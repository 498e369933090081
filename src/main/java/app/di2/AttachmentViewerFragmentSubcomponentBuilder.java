/*
 * Creates the injector for an AttachmentViewerFragment, passing along the AppComponent and
 * ApplicationComponentImpl captured at construction.
 */
package app.di2;

import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class AttachmentViewerFragmentSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;
    public final ApplicationComponentImpl parentComponent;

    public AttachmentViewerFragmentSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.parentComponent = applicationComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Rejects null with NullPointerException and any other type with ClassCastException. The
        // fragment is not kept here, because the returned injector receives it through inject.
        Objects.requireNonNull((AttachmentViewerFragment) obj);
        return new AttachmentViewerFragmentSubcomponentImpl(this.component, this.parentComponent);
    }
}
