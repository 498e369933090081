/*
 * Callback that makes the picked entity the default organization by passing its entityId to the
 * organization repository.
 */
package app.settings

import app.feature.NamedEntity
import com.branelor.media.settings.ui.SettingsFragment

class SchoolSelectedAction(private val fragment: SettingsFragment):Function1<NamedEntity, Unit> {
    override fun invoke(it: NamedEntity) {
        with(fragment) {
            settingsViewModel.organizationRepository.setDefaultOrganization(it.entityId)
        }
    }

}
