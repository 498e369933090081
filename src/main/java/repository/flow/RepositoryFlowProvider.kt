package repository.flow

import app.classes.ClassesRepository
import kotlinx.coroutines.flow.r0_2

class RepositoryFlowProvider(
    private val repository: ClassesRepository,
) : FlowProvider {
    /**
     * Returns the repository's current class state flow itself.
     */
    override fun invoke(): r0_2<*> {
        return repository.currentClassStateRef
    }
}
