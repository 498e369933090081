package app.pritavo

import app.submitassignment.SubmitAssignmentRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Makes the submission history's view model over the submissions' repository; [index] 0 is its
 * only binding. Its submission mapper is a single object; the attachment mapper it is handed
 * (shared with the assignment's view model) it does not use.
 */
open class PritaVoViewModelProvider<T : Any>(
    private val repositoryProvider: Provider<*>,
    private val attachmentMapperProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T =
        PritaVoViewModel(repositoryProvider.get() as SubmitAssignmentRepository, SubmissionDataMapper) as T
}
