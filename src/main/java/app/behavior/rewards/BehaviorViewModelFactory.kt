/*
 * Builds the behavior screens' view model from six providers. Each provider is typed as
 * Provider<*>, so its value is cast to the needed type only when get runs. create fixes T to
 * BehaviorViewModel, which makes the unchecked cast in get hold.
 */
package app.behavior.rewards

import app.account.WardRepository
import app.classes.ClassesRepository
import app.dispatch.DispatchersProvider
import app.students.FetchClassRewardsUseCase
import app.students.FetchStudentNotesUseCase
import app.students.FetchStudentOverviewUseCase
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the behavior screens' view model, in its constructor's order; the dispatchers need nothing. */
class BehaviorViewModelFactory<T : Any>(
    private val authRepositoryProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val wardRepositoryProvider: Provider<*>,
    private val rewardsUseCaseProvider: Provider<*>,
    private val notesUseCaseProvider: Provider<*>,
    private val overviewUseCaseProvider: Provider<*>,
) : Factory<T> {

    /**
     * Each call asks every provider again and constructs a new view model and a new
     * DispatchersProvider. A provider whose value is of the wrong type fails here with a
     * ClassCastException, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = BehaviorViewModel(
        authRepositoryProvider.get() as AuthRepository,
        classesRepositoryProvider.get() as ClassesRepository,
        wardRepositoryProvider.get() as WardRepository,
        rewardsUseCaseProvider.get() as FetchClassRewardsUseCase,
        notesUseCaseProvider.get() as FetchStudentNotesUseCase,
        overviewUseCaseProvider.get() as FetchStudentOverviewUseCase,
        DispatchersProvider(),
    ) as T

    /**
     * The arguments are passed straight through in the same order. The order must match the
     * constructor's, because all six share the type Provider<*> and a swap compiles but fails in
     * get.
     */
    companion object {
        @JvmStatic
        fun create(
            authRepositoryProvider: Provider<*>,
            classesRepositoryProvider: Provider<*>,
            wardRepositoryProvider: Provider<*>,
            rewardsUseCaseProvider: Provider<*>,
            notesUseCaseProvider: Provider<*>,
            overviewUseCaseProvider: Provider<*>,
        ): BehaviorViewModelFactory<BehaviorViewModel> = BehaviorViewModelFactory(
            authRepositoryProvider, classesRepositoryProvider, wardRepositoryProvider,
            rewardsUseCaseProvider, notesUseCaseProvider, overviewUseCaseProvider,
        )
    }
}
