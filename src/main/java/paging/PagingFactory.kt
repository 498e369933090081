package paging

import dagger.internal.Factory
import app.feature.NamedEntityFactory

/** Hands out the section screens' entity mapper (a single object); one shared factory. */
class PagingFactory : Factory<NamedEntityFactory> {
    override fun get(): NamedEntityFactory = NamedEntityFactory

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = PagingFactory()
        }
    }
}
