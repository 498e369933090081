/*
 * Injects an ImageEditorActivity. The constructor wraps the ComponentProvider singleton once. Each
 * inject call gives the activity an Android injector from the app component and a new
 * ViewModelFactory. That factory's single entry maps ImageEditorViewModel to the wrapped provider.
 */
package app.di2;

import app.imageeditor.ComponentProvider;
import app.imageeditor.ImageEditorViewModel;
import app.tracking.ViewModelFactory;
import binding.ProviderCache;
import com.branelor.core_ui.BaseActivityVM;
import com.branelor.image_editor.ImageEditorActivity;
import dagger.android.AndroidInjector;
import java.util.Collections;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

public final class ImageEditorSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;
    public Provider<ViewModel> imageEditorProvider;

    public ImageEditorSubcomponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize();
    }

    private void initialize() {
        this.imageEditorProvider = ProviderCache.cache(ComponentProvider.SingletonHolder.INSTANCE);
    }

    @Override // dagger.android.AndroidInjector
    public final void inject(Object arg0) {
        injectImageEditorActivity((ImageEditorActivity) arg0);
    }

    private ImageEditorActivity injectImageEditorActivity(ImageEditorActivity instance) {
        BaseActivityVM baseActivity = instance;
        // Unlike the fragment subcomponents in this package, the activity also receives an
        // injector here, set before its view-model factory.
        baseActivity.androidInjector = this.appComponent.createAndroidInjector();
        baseActivity.viewModelFactory = viewModelFactory();
        return instance;
    }

    private ViewModelFactory viewModelFactory() {
        // Collections.singletonMap gives an immutable one-entry map, so the factory knows only
        // ImageEditorViewModel.
        return new ViewModelFactory(Collections.singletonMap(ImageEditorViewModel.class, this.imageEditorProvider));
    }
}
