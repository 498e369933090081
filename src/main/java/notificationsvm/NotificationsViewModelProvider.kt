/*
 * One class serves two bindings, picked by index, and its untyped providers are cast on each get.
 * Index 0 builds the same MenuRepository that MenuRepositoryProvider builds for its index 0, from
 * an assignments API and mapper.
 */
package notificationsvm

import api.assignments.AssignmentApi
import app.assignments.AssignmentMapper
import app.di.factories.OrganizationState
import app.notifications4.NotificationsViewModel
import dagger.internal.Factory
import javax.inject.Provider
import menu.repository.MenuRepository
import notificationsource.NotificationsDataSourceFactory

/**
 * Index 0 makes the assignments' repository (assignments API, mapper); 1 the notifications
 * screen's view model (organizations, data source factory).
 */
class NotificationsViewModelProvider<T : Any>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val index: Int,
) : Factory<T> {

    /**
     * Every non-zero index builds the NotificationsViewModel. The first provider must then give an
     * OrganizationState and the second a NotificationsDataSourceFactory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (index) {
        // A new repository is created on each call; nothing here keeps one instance.
        0 -> MenuRepository(firstProvider.get() as AssignmentApi, secondProvider.get() as AssignmentMapper)
        else -> NotificationsViewModel(
            firstProvider.get() as OrganizationState,
            secondProvider.get() as NotificationsDataSourceFactory,
        )
    } as T
}
