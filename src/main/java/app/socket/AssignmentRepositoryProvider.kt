/*
 * Builds a SubmitAssignmentRepository on every get() from the two injected providers. It casts
 * their untyped values to the submissions API and the data mapper.
 */
package app.socket

import app.pritavo.SubmissionDataMapper
import app.submissions.SubmissionApi
import app.submitassignment.SubmitAssignmentRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the submissions' repository (submissions API, mapper); [index] 3 is its only binding. */
open class AssignmentRepositoryProvider(
    private val apiProvider: Provider<*>,
    private val mapperProvider: Provider<*>,
    private val index: Int,
) : Factory<SubmitAssignmentRepository> {
    /**
     * Both providers are read on each call, so every get() returns a new repository. A provider
     * that yields another type fails here with a ClassCastException.
     */
    override fun get(): SubmitAssignmentRepository =
        SubmitAssignmentRepository(apiProvider.get() as SubmissionApi, mapperProvider.get() as SubmissionDataMapper)
}
