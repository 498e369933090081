/*
 * Turns a seed AttachmentsBottomSheetDialog into a new AttachmentsBottomSheetDialogInjector. The
 * seed is only null-checked and is not handed to the injector, and each create call yields a
 * separate injector with its own cached providers.
 */
package app.di2;

import com.branelor.attachments.AttachmentsBottomSheetDialog;
import dagger.android.AndroidInjector;

public final class AttachmentsBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
    public final ApplicationComponentImpl parentComponent;

    public final AppComponent appComponent;

    public AttachmentsBottomSheetDialogSubcomponentFactory(AppComponent appComponent,
        ApplicationComponentImpl parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object seedInstance) {
        AttachmentsBottomSheetDialog seedInstanceTyped = (AttachmentsBottomSheetDialog) seedInstance;
        checkBuilderRequirement(seedInstanceTyped, AttachmentsBottomSheetDialog.class);
        return new AttachmentsBottomSheetDialogInjector(appComponent, parentComponent);
    }

    /**
     * A seed of another type fails at the cast in create with ClassCastException. A null seed
     * passes that cast and is stopped here with a NullPointerException that names the class.
     */
    private static <T> void checkBuilderRequirement(T instance, Class<T> type) {
        if (instance == null) {
            throw new NullPointerException(type.getCanonicalName() + " cannot be provided without an @BindsInstance");
        }
    }
}
