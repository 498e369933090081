package app.settings

import app.feature.IdName
import com.branelor.media.settings.ui.SettingsFragment

/**
 * Makes the picked school the default organization, using its entityId.
 */
class SchoolSelectedAction(private val fragment: SettingsFragment):Function1<IdName, Unit> {
    override fun invoke(it: IdName) {
        with(fragment) {
            settingsViewModel.organizationRepository.setDefaultOrganization(it.entityId)
        }
    }

}
