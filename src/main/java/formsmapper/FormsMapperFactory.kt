package formsmapper

import dagger.internal.Factory
import mapping.AssessmentMapper

/** Makes the forms list's mapper, which needs nothing; one shared factory. */
class FormsMapperFactory : Factory<AssessmentMapper> {
    override fun get(): AssessmentMapper = AssessmentMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = FormsMapperFactory()
        }
    }
}
