package app.di2;

import com.branelor.attachments.InsertLinkBottomSheetDialog;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Constructor arguments are ignored; nothing from either component reaches the injector.
 */
public final class InsertLinkSubcomponentFactory implements AndroidInjector.Factory {
    public InsertLinkSubcomponentFactory(AppComponent appComponent, ApplicationComponentImpl sessionComponent) {
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((InsertLinkBottomSheetDialog) seedInstance);
        // Returns an injector with nothing to inject after the type check.
        return instance -> { };
    }
}
