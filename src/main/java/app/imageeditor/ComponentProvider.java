/*
 * Dagger factory that returns a fresh ImageEditorViewModel from each get; SingletonHolder holds
 * the one shared factory.
 */
package app.imageeditor;

public final class ComponentProvider implements dagger.internal.Factory {

    public static final class SingletonHolder {

        public static final ComponentProvider INSTANCE = new ComponentProvider();

    }


    @Override
    public final Object get() {

        return new ImageEditorViewModel();

    }

}
