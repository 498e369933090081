/*
 * Reacts to each organization UI state by publishing successful lists. For a non-empty list it
 * marks fetching state when exactly one organization exists, then selects it and makes it the
 * default. States other than Success change nothing.
 */
package app.di.factories

import app.common.UiState
import kotlinx.coroutines.flow.FlowCollector
import school.model.SchoolsModel

class SchoolsCollector(private val repository: OrganizationState) :
    FlowCollector<UiState<List<SchoolsModel>>> {
    override suspend fun emit(value: UiState<List<SchoolsModel>>) {
        val uiState = value
        if (uiState is UiState.Success) {
            repository.organizationsFlow.value = uiState.data
            if (uiState.data.isNotEmpty()) {
                repository.isFetchingState.value = uiState.data.size == 1
                // Prefers the organization whose id equals the saved default_school_id. Otherwise
                // findLast { true } takes the last element, e.g. the third of three.
                val lastAdded = uiState.data.firstOrNull {
                    it.id == repository.preferences.sharedPreferences.getLong(
                        "default_school_id", -1L
                    )
                } ?: uiState.data.findLast { true }
                if (lastAdded != null) {
                    repository.selectOrganization(lastAdded.id)
                    repository.setDefaultOrganization(lastAdded.id)
                }
            }
        }
    }
}
