/*
 * Implements FlowProvider by returning the repository's currentClassStateRef each time the
 * provider is invoked.
 */
package repository.flow

import app.classes.ClassesRepository
import kotlinx.coroutines.flow.StateFlow

class RepositoryFlowProvider(
    private val repository: ClassesRepository,
) : FlowProvider {
    override fun invoke(): StateFlow<*> {
        return repository.currentClassStateRef
    }
}
