/*
 * Takes a loaded language list, stores it as the secondary organizations and picks the active
 * language before any organization loading starts. It then builds the secondary organization
 * resource from the shared OrganizationState and forwards its results to the caller's collector.
 * Each result first passes through a SchoolsCollector, which updates the organization selection
 * state.
 */
package app.di.factories

import app.common.UiState
import app.model2.LanguageModelPrefs
import com.google.gson.GsonBuilder
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import school.model.LanguageModel
import school.model.SchoolsModel

class InitMediaFlatMap(private val repository: OrganizationState) {
    suspend operator fun invoke(
        collector: FlowCollector<UiState<List<SchoolsModel>>>,
        uiState: UiState<List<LanguageModel>>
    ) {
        repository.secondaryOrganizations.value = uiState.data ?: emptyList()
        val json = repository.preferences.sharedPreferences.getString("app_language", null)
        // Gson returns null for a null string, so when no language was saved prefs is null and the
        // defaults of -1 and empty code apply.
        val prefs = GsonBuilder().create().fromJson(json, LanguageModelPrefs::class.java)
        val defaultLangId: Long = prefs?.id ?: -1L
        val defaultLang: String = prefs?.code.orEmpty()
        // Saved language, or the device language when none was saved
        repository.setLanguage(
            uiState.data?.firstOrNull {
                // Because && binds tighter than ||, the device language only counts when no id was
                // saved. Otherwise the saved code must match. If nothing matches or data is null,
                // an empty LanguageModel() is set.
                defaultLangId == -1L && it.code.equals(Locale.getDefault().language) || defaultLang == it.code
            }
                ?: LanguageModel()
        )
        val organizations =
            SecondaryOrganizationsResource(repository, repository.initialLoad).resultFlow
        val schoolsCollector = SchoolsCollector(repository)
        // onEach runs the SchoolsCollector before each value reaches the caller's collector.
        collector.emitAll(organizations.onEach { schoolsCollector.emit(it) })
    }
}
