package app.di2;

import bindings.ItemBindings;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import dagger.android.AndroidInjector;

/**
 * Returns an ItemBindings for the dialog; the constructor arguments are not used.
 */
public final class DocumentsBottomSheetDialogSubcomponentBuilder implements AndroidInjector.Factory {

    @Override
    public AndroidInjector create(Object obj) {
        ((DocumentsBottomSheetDialog) obj).getClass();
        return new ItemBindings();
    }

    public DocumentsBottomSheetDialogSubcomponentBuilder(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
    }
}
