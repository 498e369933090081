/*
 * Holds the schools menu state. School lists come from the repository as LiveData. Header,
 * subtitle and label texts are StateFlows that start from the default labels and are rewritten
 * from the repository's school token. A mediator switches the shown list between checked schools
 * and all schools according to showMySchools, which starts true. On creation it also keeps
 * repository.organizationsFlow fed from the database stream for as long as viewModelScope lives.
 */
package app.schools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.SecurePreferences
import app.di.factories.OrganizationState
import app.di.factories.SchoolsFlow
import app.tracking.BaseNavigationViewModel
import app.util.FlowFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import school.model.SchoolsModel
import school.strings.SchoolLabels

class SchoolsMenuViewModel(
    val repository: OrganizationState,
    val sharedPreferencesManager: SecurePreferences,
    resourceProvider: SchoolLabels
) : BaseNavigationViewModel() {

    val allSchools: LiveData<List<SchoolsModel>> =
        repository.organizationsView.asLiveData()
    /**
     * Both lists come from the same repository stream, and this one keeps only checked entries, so
     * it is empty, not absent, when nothing is checked.
     */
    val mySchools: LiveData<List<SchoolsModel>> =
        repository.organizationsView
            .map { schools -> schools.filter { it.isChecked } }
            .asLiveData()
    val schools = MediatorLiveData<List<SchoolsModel>>()
    val showMySchoolsTrigger = MutableLiveData<Boolean>()
    /**
     * This is the same object as showMySchoolsTrigger under a second name, so setting either one
     * changes the list the mediator shows.
     */
    val showMySchools: MutableLiveData<Boolean> = showMySchoolsTrigger
    val selectedSchoolId = repository.currentOrganizationView
        .map { school -> school.id }
        .asLiveData()

    /**
     * Each text is a mutable state with a read-only StateFlow view of the same object, and the
     * collector below rewrites the states when the token changes.
     */
    val headerTitleState = FlowFactory.createStateFlow(resourceProvider.defaultHeaderTitle())
    val headerTitle: StateFlow<String> = headerTitleState

    val subtitleState = FlowFactory.createStateFlow(resourceProvider.defaultOrganizationName())
    val subtitle: StateFlow<String> = subtitleState

    val tapTextState = FlowFactory.createStateFlow(
        formatTemplate(resourceProvider.tapTextTemplate(), resourceProvider.defaultHeaderTitle())
    )
    val tapText: StateFlow<String> = tapTextState

    val bottomLeftState = FlowFactory.createStateFlow(
        formatTemplate(resourceProvider.bottomLeftTemplate(), resourceProvider.defaultOrganizationName())
    )
    val bottomLeft: StateFlow<String> = bottomLeftState

    val bottomRightState = FlowFactory.createStateFlow(
        formatTemplate(resourceProvider.bottomRightTemplate(), resourceProvider.defaultOrganizationName())
    )
    val bottomRight: StateFlow<String> = bottomRightState

    val footerState = FlowFactory.createStateFlow(
        formatTemplate(resourceProvider.footerTemplate(), resourceProvider.defaultOrganizationName())
    )
    val footer: StateFlow<String> = footerState

    init {
        showMySchools.value = true
        // switchMap drops the previous inner source on each flag change, so schools follows only
        // the list for the latest flag.
        schools.addSource(showMySchools.switchMap(ShowMySchoolsMapper(this)::apply)) {
            schools.value = it
        }
        // Each database emission, wrapped by SchoolsFlow, is written into organizationsFlow, and
        // the collection stops when viewModelScope is cancelled.
        SchoolsFlow(repository.database.observeOrganization(), repository)
            .onEach { repository.organizationsFlow.value = it }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            repository.schoolTokenView.collect(SchoolLabelCollector(this@SchoolsMenuViewModel, resourceProvider))
        }
    }

    /**
     * Subscribes to or unsubscribes from the school (see SubscribeSchoolJob) in viewModelScope.
     */
    fun subscribeSchool(school: SchoolsModel) {
        viewModelScope.launch { SubscribeSchoolJob(this@SchoolsMenuViewModel, school).run() }
    }

    private class SchoolLabelCollector(
        private val viewModel: SchoolsMenuViewModel,
        private val labels: SchoolLabels,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Empty tokens are ignored, so the texts keep their defaults or the last non-empty
            // token. For a token North, the header and subtitle become North and each template
            // receives North, except the tap text, which receives North already formatted by
            // tapTextNameTemplate.
            if (value.isNotEmpty()) {
                viewModel.headerTitleState.value = value
                viewModel.subtitleState.value = value
                viewModel.tapTextState.value =
                    formatTemplate(labels.tapTextTemplate(), String.format(labels.tapTextNameTemplate(), value))
                viewModel.bottomLeftState.value = formatTemplate(labels.bottomLeftTemplate(), value)
                viewModel.bottomRightState.value = formatTemplate(labels.bottomRightTemplate(), value)
                viewModel.footerState.value = formatTemplate(labels.footerTemplate(), value)
            }
        }
    }

    companion object {
        /**
         * Calls String.format with the default locale, so a template with no format specifier
         * comes back unchanged.
         */
        fun formatTemplate(template: String, value: String): String {
            return String.format(template, value)
        }
    }
}
