package assignments

import dagger.internal.Factory
import app.assignments.AssignmentMapper

/** Makes the assignments' mapper (submission history), which needs nothing; one shared factory. */
class AssignmentsFactory : Factory<AssignmentMapper> {
    override fun get(): AssignmentMapper = AssignmentMapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AssignmentsFactory()
        }
    }
}
