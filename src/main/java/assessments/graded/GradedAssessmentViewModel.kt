package assessments.graded

import android.app.Application
import androidx.lifecycle.o0_2
import androidx.lifecycle.q_2
import androidx.lifecycle.viewModelScope
import app.assessment.result.QuestionResultUI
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

    val mutableNavigation = o0_2<Event<Any>>()
    val navigation: o0_2<Event<Any>> = mutableNavigation
    val mutableErrorEvent = o0_2<Event<Any>>()
    val mutableErrorMessage = o0_2<Event<String>>()
    val errorMessage: o0_2<Event<String>> = mutableErrorMessage
    val mutableLoading = o0_2(false)
    val loading: o0_2<Boolean> = mutableLoading
    val questionsFlow: MutableStateFlow<List<QuestionResultUI>> = FlowFactory.create(emptyList())
    /**
     * This exposes questionsFlow in the form produced by q_2.i.
     */
    val questions = q_2.i(questionsFlow, null, 3)

    /**
     * Each state the repository emits is handled on its own by a new continuation, and collecting
     * stops when the viewModelScope is cancelled.
     */
    fun initWithAssessmentId(assessmentId: String) {
        viewModelScope.launch {
            repository.getQuestionResults(assessmentId).collect {
                InitWithAssessmentIdContinuation(
                    it,
                    this@GradedAssessmentViewModel
                ).run()
            }
        }
    }
}
