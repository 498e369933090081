package mapping

import dagger.internal.Factory
import documents.DocumentMapper

/** Hands out the documents screens' mapper (a single object); one shared factory. */
class DocumentMapperFactory : Factory<DocumentMapper> {
    override fun get(): DocumentMapper = DocumentMapper

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = DocumentMapperFactory()
        }
    }
}
