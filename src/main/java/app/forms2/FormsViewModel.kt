package app.forms2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.i1_2
import androidx.lifecycle.n_2
import androidx.lifecycle.q_2
import app.common.UiState
import app.di.factories.OrganizationState
import app.tracking.BaseNavigationViewModel
import assessment.data.AssessmentDataSource
import forms2.Form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.x
import school.model.SectionModel
import kotlin.coroutines.CoroutineContext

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
    
    val statusUpdates: androidx.lifecycle.i_2<SectionModel>
    
    val mediatorFields: MediatorLiveData<Form> = MediatorLiveData()

    init {
        val transformed = TransformedFlow(x(organizationRepository.selectedFeatureView))
        statusUpdates = q_2.i(transformed, null as CoroutineContext?, 3)
        fields = mediatorFields
        
        // A new value in mutableUrl switches the source to the LiveData for that url, and its
        // results are passed on to fields.
        mediatorFields.addSource(i1_2.h0(mutableUrl, UrlMapFunction(this)), n_2(8, this))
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
