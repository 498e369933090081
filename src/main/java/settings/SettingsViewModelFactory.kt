/*
 * Builds a new SettingsViewModel on each get(). The seven dependencies are read from their
 * providers at that moment, and the two mappers are passed as the objects ModelListMapper and
 * NamedEntityFactory. Nothing is cached here, so any scoping comes from whatever provider wraps
 * this factory.
 */
package settings

import app.account.WardRepository
import app.classes.ClassesRepository
import app.common.SecurePreferences
import app.di.factories.OrganizationState
import app.feature.NamedEntityFactory
import app.mapping.ModelListMapper
import app.notifications2.NotificationsRepository2
import app.settings.SettingsViewModel
import auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import school.repository.SchoolAppRepository

/** Makes the settings screen's view model from the application's singletons; its mappers need nothing. */
class SettingsViewModelFactory(
    private val authRepositoryProvider: Provider<AuthRepository>,
    private val notificationsRepositoryProvider: Provider<NotificationsRepository2>,
    private val schoolAppRepositoryProvider: Provider<SchoolAppRepository>,
    private val organizationStateProvider: Provider<OrganizationState>,
    private val wardRepositoryProvider: Provider<WardRepository>,
    private val classesRepositoryProvider: Provider<ClassesRepository>,
    private val preferencesProvider: Provider<SecurePreferences>,
) : Factory<SettingsViewModel> {

    /**
     * Order must match SettingsViewModel's constructor: the two mappers sit seventh and eighth,
     * between the classes repository and the preferences.
     */
    override fun get(): SettingsViewModel = SettingsViewModel(
        authRepositoryProvider.get(),
        notificationsRepositoryProvider.get(),
        schoolAppRepositoryProvider.get(),
        organizationStateProvider.get(),
        wardRepositoryProvider.get(),
        classesRepositoryProvider.get(),
        ModelListMapper,
        NamedEntityFactory,
        preferencesProvider.get(),
    )
}
