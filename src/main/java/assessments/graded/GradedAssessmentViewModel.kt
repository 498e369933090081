/*
 * Holds the state of the graded-assessment results screen: the navigation and error events, a
 * loading flag and the list of question results. initWithAssessmentId collects
 * AssessmentDetailQuery's result flow in viewModelScope and passes each emitted UiState, together
 * with this view model, to InitWithAssessmentIdContinuation, which writes the loading, error
 * message and questions holders.
 */
package assessments.graded

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assessment.result.QuestionResultUI
import app.assessments.provider.AssessmentDetailQuery
import app.assessments.provider.AssessmentsRepository
import app.common.Event
import app.tracking.BaseNavigationViewModel
import app.util.FlowFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GradedAssessmentViewModel(
    val application: Application,
    private val repository: AssessmentsRepository,
    private val uiMapper: PersonUiMapper
) : BaseNavigationViewModel() {

    /**
     * navigation is the same object as mutableNavigation, not a read-only view, and the same holds
     * for errorMessage and loading.
     */
    val mutableNavigation = MutableLiveData<Event<Any>>()
    val navigation: MutableLiveData<Event<Any>> = mutableNavigation
    val mutableErrorEvent = MutableLiveData<Event<Any>>()
    val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: MutableLiveData<Event<String>> = mutableErrorMessage
    val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading
    /**
     * Starts as an empty list and is replaced whole on each successful load; questions mirrors it
     * as LiveData.
     */
    val questionsFlow: MutableStateFlow<List<QuestionResultUI>> = FlowFactory.createStateFlow(emptyList())
    /**
     * This exposes questionsFlow as LiveData.
     */
    val questions = questionsFlow.asLiveData()

    /**
     * Each call launches a new collector that runs until the flow completes or the view model is
     * cleared, so calling it twice leaves two collectors running.
     */
    fun initWithAssessmentId(assessmentId: String) {
        viewModelScope.launch {
            AssessmentDetailQuery(repository, assessmentId).resultFlow.collect {
                InitWithAssessmentIdContinuation(
                    it,
                    this@GradedAssessmentViewModel
                ).run()
            }
        }
    }
}
