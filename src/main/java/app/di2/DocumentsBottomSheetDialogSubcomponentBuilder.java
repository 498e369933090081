package app.di2;

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import dagger.android.AndroidInjector;

/**
 * Returns an injector with nothing to inject for the dialog; the constructor arguments are not used.
 */
public final class DocumentsBottomSheetDialogSubcomponentBuilder implements AndroidInjector.Factory {

    @Override
    public AndroidInjector create(Object obj) {
        ((DocumentsBottomSheetDialog) obj).getClass();
        return instance -> { };
    }

    public DocumentsBottomSheetDialogSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
    }
}
