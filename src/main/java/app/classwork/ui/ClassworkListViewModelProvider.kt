/*
 * Builds a ClassworkListViewModel on each get() call from four providers, asking each provider for
 * its dependency and casting it to the type the view model's constructor takes. Only the badge
 * repository is not passed as is: it goes through a new BadgesNotifier.
 */
package app.classwork.ui

import app.badges.BadgeRepository
import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import auth.AuthRepository
import classwork.paging.ClassworkDataSourceFactory
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the classwork list's view model; its badges notifier wraps the badge repository it is handed. */
class ClassworkListViewModelProvider<T : Any>(
    private val authRepositoryProvider: Provider<*>,
    private val classesRepositoryProvider: Provider<*>,
    private val dataSourceFactoryProvider: Provider<*>,
    private val badgeRepositoryProvider: Provider<*>,
) : Factory<T> {
    /**
     * The view model is cast to T without a check, so the caller must ask for a type it really is;
     * because of erasure a mismatch shows up where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = ClassworkListViewModel(
        authRepositoryProvider.get() as AuthRepository,
        classesRepositoryProvider.get() as ClassesRepository,
        dataSourceFactoryProvider.get() as ClassworkDataSourceFactory,
        BadgesNotifier(badgeRepositoryProvider.get() as BadgeRepository),
    ) as T
}
