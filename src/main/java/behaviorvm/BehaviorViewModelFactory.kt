/*
 * Forwards the six providers, in the same order, to the rewards package's factory and returns its
 * result, so callers reach it under this package's name.
 */
package behaviorvm

import app.behavior.rewards.BehaviorViewModel
import javax.inject.Provider
import app.behavior.rewards.BehaviorViewModelFactory as ViewModelFactory

/** The behavior and student overview screens' view model, as app.behavior.rewards.BehaviorViewModelFactory makes it. */
object BehaviorViewModelFactory {
    /**
     * JvmStatic lets Java callers call create on the class itself instead of through INSTANCE.
     */
    @JvmStatic
    fun create(
        authRepositoryProvider: Provider<*>,
        classesRepositoryProvider: Provider<*>,
        wardRepositoryProvider: Provider<*>,
        rewardsUseCaseProvider: Provider<*>,
        notesUseCaseProvider: Provider<*>,
        overviewUseCaseProvider: Provider<*>,
    ): ViewModelFactory<BehaviorViewModel> = ViewModelFactory.create(
        authRepositoryProvider, classesRepositoryProvider, wardRepositoryProvider,
        rewardsUseCaseProvider, notesUseCaseProvider, overviewUseCaseProvider,
    )
}
