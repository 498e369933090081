/*
 * Works out the new subscription flag for one school from the view model's current school list and
 * writes it through the repository. run suspends and is launched by
 * SchoolsMenuViewModel.subscribeSchool in viewModelScope.
 */
package app.schools

import app.util.booleanValueOrFalse
import school.model.SchoolsModel

class SubscribeSchoolJob(val viewModel: SchoolsMenuViewModel, val school: SchoolsModel) {

    suspend fun run() {
        // When allSchools has no value yet, the list is empty, subscribedSchool is null, and the
        // flag becomes the inverse of school.isChecked.
        val subscribedSchools = viewModel.allSchools.value?.filter { it.isChecked } ?: emptyList()
        val subscribedSchool =
            subscribedSchools
                .firstOrNull { subscribedSchoolsModel ->
                    subscribedSchoolsModel.id == school.id
                }
        // Keeps the school's state when it is the last subscribed school, otherwise inverts it
        val shouldUpdateSchoolSubscription =
            subscribedSchool
                .takeIf { subscribedSchool?.isChecked.booleanValueOrFalse() }
                ?.let { school.isChecked.takeIf { subscribedSchools.isLastSubscribed() } }
                ?: !school.isChecked

        viewModel.repository.setOrganizationFavorite(school.id, shouldUpdateSchoolSubscription)
    }
}
