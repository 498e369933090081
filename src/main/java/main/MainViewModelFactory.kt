/*
 * Assembles a MainViewModel on each get call from thirteen injected providers plus two values the
 * factory supplies itself. Every provider is read once per call, and its value is passed by
 * position, so this argument list is tied to MainViewModel's constructor order. The resource
 * provider is untyped and is cast only inside get. A wrong binding there therefore shows up as a
 * ClassCastException when the view model is built, not when the factory is created.
 */
package main

import app.account.WardRepository
import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import app.classmenu.PririLorFactory
import app.common.FeatureFlagClient
import app.common.SecurePreferences
import app.di.factories.OrganizationState
import app.main.listeners.MainViewModel
import app.main.listeners.RoomTypes
import app.notifications2.NotificationsRepository2
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import resources.ResourceProvider
import school.repository.SchoolAppRepository

/**
 * Makes MainViewModel from the application's singletons, in its constructor's order; the mappers
 * (PririLorFactory, RoomTypes) need nothing.
 */
class MainViewModelFactory(
    private val authRepositoryProvider: Provider<AuthRepository>,
    private val wardRepositoryProvider: Provider<WardRepository>,
    private val classesRepositoryProvider: Provider<ClassesRepository>,
    private val schoolAppRepositoryProvider: Provider<SchoolAppRepository>,
    private val organizationStateProvider: Provider<OrganizationState>,
    private val preferencesProvider: Provider<SecurePreferences>,
    private val notificationsRepositoryProvider: Provider<NotificationsRepository2>,
    private val previousLoginStatusProvider: Provider<Int>,
    private val skuProvider: Provider<String>,
    private val resourceProvider: Provider<*>,
    private val badgesNotifierProvider: Provider<BadgesNotifier>,
    private val flagClientProvider: Provider<FeatureFlagClient>,
    private val scopeProvider: Provider<CoroutineScope>,
) : Factory<MainViewModel> {

    /**
     * PririLorFactory goes in as an object reference in the seventh position, and a new RoomTypes
     * instance goes in the eleventh. Inserting a parameter into MainViewModel means shifting these
     * two as well. The Int and String providers carry the previous login status and the SKU, in
     * that order.
     */
    override fun get(): MainViewModel = MainViewModel(
        authRepositoryProvider.get(),
        wardRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        schoolAppRepositoryProvider.get(),
        organizationStateProvider.get(),
        preferencesProvider.get(),
        PririLorFactory,
        notificationsRepositoryProvider.get(),
        previousLoginStatusProvider.get(),
        skuProvider.get(),
        RoomTypes(),
        resourceProvider.get() as ResourceProvider,
        badgesNotifierProvider.get(),
        flagClientProvider.get(),
        scopeProvider.get(),
    )
}
