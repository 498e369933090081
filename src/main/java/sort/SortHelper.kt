package sort

import dagger.internal.Factory

/** Makes the sections menu's forms mapper, which needs nothing; one shared factory. */
class SortHelper : Factory<FormsMapper> {
    override fun get(): FormsMapper = FormsMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = SortHelper()
        }
    }
}
