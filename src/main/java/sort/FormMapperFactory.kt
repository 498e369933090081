package sort

import dagger.internal.Factory

/** Makes the forms list's mapper, which needs nothing; one shared factory. */
class FormMapperFactory : Factory<FormsMapper> {
    override fun get(): FormsMapper = FormsMapper()

    object SingletonHolder {
        @JvmField
        val INSTANCE = FormMapperFactory()
    }
}
