/*
 * Passes its nine providers, in the same order, straight on to
 * SubmitAssignmentViewModelProvider.create. It calls get() on none of them itself.
 */
package submission

import androidx.lifecycle.ViewModel
import app.pritavo.SubmitAssignmentViewModelProvider
import javax.inject.Provider

/** The submission history screen's assignment view model, as SubmitAssignmentViewModelProvider makes it. */
object SubmitAssignmentViewModelFactory {
    @JvmStatic
    fun create(
        applicationProvider: Provider<*>,
        authRepositoryProvider: Provider<*>,
        submitAssignmentRepositoryProvider: Provider<*>,
        classesRepositoryProvider: Provider<*>,
        messagesThreadRepositoryProvider: Provider<*>,
        wardRepositoryProvider: Provider<*>,
        mapperProvider: Provider<*>,
        attachmentsRepositoryProvider: Provider<*>,
        assignmentsRepositoryProvider: Provider<*>,
    ): SubmitAssignmentViewModelProvider<ViewModel> = SubmitAssignmentViewModelProvider.create(
        applicationProvider, authRepositoryProvider, submitAssignmentRepositoryProvider,
        classesRepositoryProvider, messagesThreadRepositoryProvider, wardRepositoryProvider,
        mapperProvider, attachmentsRepositoryProvider, assignmentsRepositoryProvider,
    )
}
