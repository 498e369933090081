/*
 * Brings organization favourites in line with a new selection. Schools named in the new list but
 * not previously selected are marked favourite, and previously selected ones no longer named are
 * unmarked.
 */
package app.settings

import app.feature.NamedEntity

class SetMySchoolsSuspendFunction(
    private val settingsViewModel: SettingsViewModel,
    private val newValue: List<NamedEntity>
) {

    suspend operator fun invoke() {
        // Null LiveData values count as empty lists.
        val oldValue = settingsViewModel.selectedSchool.value ?: emptyList()
        val schools = settingsViewModel.schools.value ?: emptyList()

        // Entity ids in newValue with no matching school are dropped here.
        val selectedSchoolsToBeEnabled = schools.filter { school ->
            newValue.firstOrNull { school.id == it.entityId } != null
        }

        selectedSchoolsToBeEnabled.filter {
            oldValue.contains(it).not()
        }.run {
            forEach {
                settingsViewModel.organizationRepository.setOrganizationFavorite(
                    it.id,
                    true
                )
            }
        }

        // Example: old [A, B] with new ids of B and C marks C true and A false, and leaves B
        // untouched.
        oldValue.filter {
            selectedSchoolsToBeEnabled.contains(it).not()
        }.run {
            forEach {
                settingsViewModel.organizationRepository.setOrganizationFavorite(
                    it.id,
                    false
                )
            }
        }
    }
}
