package app.assignment.mapping

import dagger.internal.Factory
import app.assignments.AssignmentMapper as Mapper

/** Makes the assignment mapper (home feed, classwork), which needs nothing; one shared factory. */
class AssignmentMapper : Factory<Mapper> {
    override fun get(): Mapper = Mapper()

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = AssignmentMapper()
        }
    }
}
