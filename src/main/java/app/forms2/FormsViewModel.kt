package app.forms2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.DialogFragment
import app.common.Event
import assessment.data.QueryResource
import com.google.gson.internal.LinkedTreeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.common.UiState
import app.di.factories.OrganizationState
import app.tracking.BaseNavigationViewModel
import assessment.data.AssessmentDataSource
import forms2.Form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import school.model.SectionModel

class FormsViewModel(
    val repository: AssessmentDataSource,
    organizationRepository: OrganizationState
) : BaseNavigationViewModel() {

    /**
     * Each public field is just the matching mutable one under a second name, not a read-only
     * view.
     */
    val mutableStatus: MutableLiveData<UiState<Any>> = MutableLiveData()
    val status: MutableLiveData<UiState<Any>> = mutableStatus
    
    val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = mutableLoading
    
    val mutableResult: MutableLiveData<UiState<*>> = MutableLiveData()
    val result: MutableLiveData<UiState<*>> = mutableResult
    
    val mutableUrl: MutableLiveData<String> = MutableLiveData()
    val fields: MediatorLiveData<Form>
    
    val statusUpdates: LiveData<SectionModel>
    
    val mediatorFields: MediatorLiveData<Form> = MediatorLiveData()

    /** One event per form sent (SubmitResultRunnable, once the result was shown): the screen goes back. */
    val onFormSubmitted = MutableLiveData<Event<Boolean>>()

    /** True while the form could not be loaded (FormLoadObserver): the submit button is disabled. */
    val setErrorGroupVisibility = MutableLiveData<Boolean>()

    /** The submit bar shows once a form with fields is loaded. */
    val setSubmitButtonVisibility: LiveData<Boolean> = mediatorFields.map { it.fields.isNotEmpty() }

    /**
     * A picker a field asks the screen to show. The date and time fields of this version open their
     * pickers themselves (ActionClickListener / SwitchClickListener kind 0), so nothing posts here yet.
     */
    val openFormFieldPickerDialog = MutableLiveData<DialogFragment>()

    init {
        val transformed = TransformedFlow(organizationRepository.selectedFeatureView)
        statusUpdates = transformed.asLiveData()
        fields = mediatorFields
        
        // A new value in mutableUrl switches the source to the LiveData for that url, and its
        // results are passed on to fields.
        mediatorFields.addSource(mutableUrl.switchMap { UrlMapFunction(this).apply(it) }, FormLoadObserver(this))
    }

    /**
     * Sends the filled fields (name to value) to the form's url; SubmitFormAction passes each state
     * on to status and result.
     */
    fun submitForm(values: LinkedTreeMap<String, Any>) {
        val url = fields.value?.url ?: return
        viewModelScope.launch {
            QueryResource(repository, url, values).resultFlow.collect { SubmitFormAction(this@FormsViewModel)(it) }
        }
    }

    // Passes on only values whose id is positive.
    class TransformedFlow(
        private val origin: Flow<SectionModel>
    ) : Flow<SectionModel> {

        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            val delegate = object : FlowCollector<SectionModel> {
                override suspend fun emit(value: SectionModel) {
                    // Ids of 0 or below are dropped, so collectors never see them.
                    if (value.id > 0L) {
                        collector.emit(value)
                    }
                }
            }
            origin.collect(delegate)
        }
    }
}
