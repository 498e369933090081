package forms.ui

import dagger.internal.Factory

/** Makes the form mapper, which needs nothing; one shared instance of the factory. */
class FormUiModule : Factory<FormMapper> {
    override fun get(): FormMapper = FormMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = FormUiModule()
        }
    }
}
