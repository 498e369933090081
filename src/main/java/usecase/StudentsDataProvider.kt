package usecase

import app.students.FetchStudentOverviewUseCaseImpl
import classes.remote.ClassesDataSource
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the student overview use case over the classes data source. */
class StudentsDataProvider<T : Any>(
    private val provider: Provider<*>,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = FetchStudentOverviewUseCaseImpl(provider.get() as ClassesDataSource) as T
}
