package app.ui.sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.common.SecurePreferences
import app.common.UiState
import app.di.factories.OrganizationState
import app.factories.FormMapperKt
import app.tracking.BaseNavigationViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import formsdata.FormsV2Gateway
import kotlinx.coroutines.launch
import school.model.SchoolsModel

/**
 * The sections menu: the current school's sections, plus one entry per form that the school shows
 * in its app menu. Picking a section selects it in the organization state (or opens the form) and
 * closes the menu through navigationEvent.
 */
class SectionsViewModel(
    val selectedTenantViewModel: OrganizationState,
    private val formsGateway: FormsV2Gateway,
    val formMapper: FormMapperKt,
    val preferences: SecurePreferences,
) : BaseNavigationViewModel() {

    /**
     * The school whose sections the menu lists.
     */
    val currentSchoolLiveData: LiveData<SchoolsModel> =
        selectedTenantViewModel.currentOrganizationView.asLiveData()

    val menuItems: LiveData<SchoolsModel> = currentSchoolLiveData

    /**
     * Null until the forms request has answered; then whether the school has any form.
     */
    val schoolHasFormsLiveData = MutableLiveData<Boolean?>()

    /**
     * The forms shown as menu entries of their own; null until loaded.
     */
    var forms: List<FormV2>? = null

    val formsList: List<FormV2>?
        get() = forms

    /**
     * The school, whether it has forms, and its menu forms, once the school and the forms answer
     * are both known.
     */
    val itemClickEvent = MediatorLiveData<SchoolFormsState?>()

    /**
     * Set when a menu entry has been handled; the menu closes on it.
     */
    val formsNavDone = MutableLiveData<Any>()

    val navigationEvent: LiveData<Any> = formsNavDone

    init {
        // Both sources rebuild the state the same way; a school change keeps the loaded forms.
        val rebuild = FormsObserver(itemClickEvent, this)
        itemClickEvent.addSource(currentSchoolLiveData) { rebuild.onChanged(schoolHasFormsLiveData.value) }
        itemClickEvent.addSource(schoolHasFormsLiveData, rebuild)
        loadForms()
    }

    private fun loadForms() {
        viewModelScope.launch {
            formsGateway.getForms(FORMS_PAGE_SIZE, 1, "").collect { state ->
                if (state is UiState.Success) {
                    val all = state.data.forms
                    forms = all.filter { it.schoolAppMenuVisibility == true }
                    val hasForms = all.isNotEmpty()
                    preferences.putBoolean("school_has_forms_data", hasForms)
                    schoolHasFormsLiveData.value = hasForms
                } else if (state is UiState.Error) {
                    schoolHasFormsLiveData.value = false
                }
            }
        }
    }

    companion object {
        const val FORMS_PAGE_SIZE = 30
    }
}
