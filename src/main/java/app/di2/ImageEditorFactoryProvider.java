/*
 * Each get call returns a new ImageEditorSubcomponentFactory built from the self field of the
 * stored AppComponent.
 */
package app.di2;

import javax.inject.Provider;

public final class ImageEditorFactoryProvider implements Provider<Object> {
    public final AppComponent appComponent;

    public ImageEditorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ImageEditorSubcomponentFactory(this.appComponent.self);
    }
}
