package submission

import app.attachments.AttachmentMapper
import app.pritavo.AttachmentDataMapper
import app.students.FetchStudentNotesUseCaseImpl
import classes.remote.ClassesDataSource
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Index 0 makes the submission history's attachment mapper (attachments' mapper); 2 the student
 * notes use case (classes data source).
 */
class SubmissionProvider<T : Any>(
    private val provider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        0 -> AttachmentDataMapper(provider.get() as AttachmentMapper)
        else -> FetchStudentNotesUseCaseImpl(provider.get() as ClassesDataSource)
    } as T
}
