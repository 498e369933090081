package app.imageeditor

import dagger.internal.Factory

/** Makes the image editor's view model, which needs nothing; one shared instance of the factory. */
internal class ComponentProvider : Factory<ImageEditorViewModel> {
    override fun get(): ImageEditorViewModel = ImageEditorViewModel()

    object InstanceHolder {
        @JvmField
        val INSTANCE = ComponentProvider()
    }
}
