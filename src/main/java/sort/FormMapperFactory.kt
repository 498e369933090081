package sort

import dagger.internal.Factory

/** Makes the forms list's mapper, which needs nothing; one shared factory. */
class FormMapperFactory : Factory<FormsMapper> {
    override fun get(): FormsMapper = FormsMapper()

    class SingletonHolder {
        companion object {
            @JvmField
            val INSTANCE = FormMapperFactory()
        }
    }
}
