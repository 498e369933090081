package schools

import app.common.SecurePreferences
import app.di.factories.OrganizationState
import app.schools.SchoolsMenuViewModel
import dagger.internal.Factory
import javax.inject.Provider
import school.strings.SchoolLabels

/** Makes the schools menu's view model from the organizations, the preferences and the menu's texts. */
class SchoolsMenuViewModelFactory(
    private val organizationStateProvider: Provider<OrganizationState>,
    private val preferencesProvider: Provider<SecurePreferences>,
    private val labelsProvider: Provider<*>,
) : Factory<SchoolsMenuViewModel> {

    override fun get(): SchoolsMenuViewModel = SchoolsMenuViewModel(
        organizationStateProvider.get(),
        preferencesProvider.get(),
        labelsProvider.get() as SchoolLabels,
    )
}
