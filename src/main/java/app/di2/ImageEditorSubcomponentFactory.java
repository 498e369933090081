/*
 * Creates the injector for an ImageEditorActivity. create rejects a null or wrongly typed seed,
 * then builds a new ImageEditorSubcomponent from the stored AppComponent alone, with no session
 * component involved.
 */
package app.di2;

import com.branelor.image_editor.ImageEditorActivity;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ImageEditorSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ImageEditorSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object seedInstance) {
        Objects.requireNonNull((ImageEditorActivity) seedInstance);
        return new ImageEditorSubcomponent(this.appComponent);
    }
}
