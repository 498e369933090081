package app.assignments

import dagger.internal.Factory

/** Makes the assignments' mapper (view assignment), which needs nothing; one shared factory. */
class AssignmentDataSourceProvider : Factory<AssignmentMapper> {
    override fun get(): AssignmentMapper = AssignmentMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AssignmentDataSourceProvider()
        }
    }
}
