package app.di2;

import androidx.window.layout.e_2;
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
        // Returns a new e_2 per call after the type check.
        return new e_2();
    }
}
