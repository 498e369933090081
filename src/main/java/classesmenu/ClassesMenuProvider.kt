/*
 * Dagger factory for ClassesMenuViewModel. Each get() asks the four providers for their
 * repositories, in constructor order, and builds a new view model.
 */
package classesmenu

import app.account.WardRepository
import app.badges.BadgeRepository
import app.classes.ClassesRepository
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds the classes menu's view model from the app-wide repositories; each get() makes a new one.
 */
class ClassesMenuProvider(
    private val authRepositoryProvider: Provider<AuthRepository>,
    private val wardRepositoryProvider: Provider<WardRepository>,
    private val classesRepositoryProvider: Provider<ClassesRepository>,
    private val badgeRepositoryProvider: Provider<BadgeRepository>,
) : Factory<ClassesMenuViewModel> {

    /**
     * The providers are asked on every call, so whether the repositories are shared depends on
     * their own scoping.
     */
    override fun get(): ClassesMenuViewModel = ClassesMenuViewModel(
        authRepositoryProvider.get(),
        wardRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        badgeRepositoryProvider.get(),
    )
}
