package usecases

import app.students.FetchStudentNotesUseCaseImpl
import classes.remote.ClassesDataSource
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the student notes use case over the classes data source; [index] 2 is its only binding. */
class UseCaseSwitch<T : Any>(
    private val provider: Provider<*>,
    private val index: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = FetchStudentNotesUseCaseImpl(provider.get() as ClassesDataSource) as T
}
