/*
 * ViewModel for answering an assessment. loadAssessment keeps the id and hands this ViewModel to
 * AssessmentLoader. The screen edits the questions state flow, and isValid, the submit dialog,
 * onSubmitClick and submitAnswers all read that same list. onSubmitClick only raises events
 * comparing questions with answers, and the screen is expected to follow with submitAnswers.
 * submitAnswers turns the questions into SubmitQuestion records, runs the submit off the main
 * thread and maps each UiState it emits to loading, error, navigation and no-changes events.
 * loadAssessment must run before submitAnswers, since that reads the lateinit id.
 */
package assessments.submit.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.assessments.provider.AssessmentsRepository
import app.assessments.provider.SubmitAnswersCoroutine
import app.common.Event
import app.common.UiState
import app.tracking.BaseNavigationViewModel
import app.util.AppUtils
import app.util.FlowFactory
import assessment.SubmitAnswer
import assessment.SubmitQuestion
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.util.AppUtils.Companion.isPositive
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI.QuestionChoiceUI
import question.ui.QuestionUI.QuestionTextUI
import question.ui.QuestionUI
import question.ui.SubmitDialogInfo

class SubmitAssessmentViewModel(
    application: Application,
    val repository: AssessmentsRepository,
    val uiMapper: QuestionMapper
) : BaseNavigationViewModel() {

    /**
     * Set only in loadAssessment; submitAnswers reads it, so submitting first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assessmentId: String

    /**
     * Working copy that the screen edits; validity, the submit dialog and the submitted fields are
     * all derived from it.
     */
    val questions: MutableStateFlow<List<QuestionUI>> = FlowFactory.createStateFlow(
        value = emptyList()
    )

    /**
     * Compared with questions by list equality in onSubmitClick, so equality of the QuestionUI
     * elements decides whether there is anything to submit.
     */
    val answers: MutableStateFlow<List<QuestionUI>> = FlowFactory.createStateFlow(
        value = emptyList()
    )

    val answersLiveData = answers.asLiveData()

    /**
     * asLiveData collects only while observed, so its value stays null until the screen observes
     * it, and onSubmitClick reads that value.
     */
    val isValid = ValidityFlow(questions)
        .asLiveData()

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = mutableLoading

    val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = mutableErrorMessage

    private val mutableNavigateBack = MutableLiveData<Event<Any>>()
    val navigateBack: LiveData<Event<Any>> = mutableNavigateBack

    val mutableNoChanges = MutableLiveData<Event<Any>>()
    val noChanges: LiveData<Event<Any>> = mutableNoChanges

    /**
     * Both messages are resolved once at construction, so later resource configuration changes are
     * not picked up.
     */
    val loadErrorMessage = application.getString(R.string.could_no_load_questions)
    val submitErrorMessage = application.getString(R.string.there_was_an_error_when_submitting_the_answers)

    private val mutableAnswerDetail = MutableLiveData<Event<SubmitDialogInfo>>()
    val answerDetail: LiveData<Event<SubmitDialogInfo>> = mutableAnswerDetail

    private val mutableSubmitSuccess = MutableLiveData<Event<Any>>()
    val submitSuccess: LiveData<Event<Any>> = mutableSubmitSuccess

    private val mutableValidationError = MutableLiveData<Event<Any>>()
    val validationError: LiveData<Event<Any>> = mutableValidationError

    val mutableProgress = MutableLiveData<Event<Int>>()
    val progress: LiveData<Event<Int>> = mutableProgress

    /**
     * The when is an expression, so the compiler requires it to cover every QuestionUI subtype;
     * for example, a choice question with 0 of 4 choices selected is unanswered, and a text
     * question counts once its answer has at least one character.
     */
    fun isAnswered(question: QuestionUI): Boolean {
        return when (question) {
            is QuestionTextUI -> {
                question.textAnswer.length > 0
            }

            is QuestionChoiceUI -> {
                val answeredCount = question.choices.count { it.isSelected }
                answeredCount.isPositive()
            }
        }
    }

    /**
     * The submit button: asks to confirm with the count of answered questions out of all of them
     * (the submit dialog), counting the answers as they stand now.
     */
    fun showAnswerDetail() {
        val current = questions.value
        // With 5 questions of which 3 are answered, the dialog gets SubmitDialogInfo(3, 5).
        mutableAnswerDetail.value = Event(SubmitDialogInfo(current.count { isAnswered(it) }, current.size))
    }

    fun onSubmitClick() {
        // Validity is checked only when the edited list differs; an unchanged list raises
        // noChanges even if it would fail validation.
        if (answers.value != questions.value) {
            if (AppUtils.booleanValueOrFalse(isValid.value)) {
                mutableSubmitSuccess.value = Event(Any())
            } else {
                mutableValidationError.value = Event(Any())
            }
        } else {
            mutableNoChanges.value = Event(Any())
        }
    }

    /**
     * Each call builds a fresh flow chain over questions for the choice's questionId; every
     * returned LiveData collects separately and only while observed.
     */
    fun observeAnswerChoice(answerChoice: AnswerChoiceUI): LiveData<AnswerChoiceUI> {
        val query = QuestionFlowFetcher(
            questions = questions,
            questionId = answerChoice.questionId
        )
        return ChoiceSelectedFlow(
            flow = query,
            answerChoice = answerChoice
        )
            .asLiveData()
    }

    /**
     * Keeps the assessment id for the submit and loads its questions with the student's saved
     * answers (AssessmentLoader).
     */
    fun loadAssessment(assessmentId: String) {
        this.assessmentId = assessmentId
        // Runs in viewModelScope, so loading is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            AssessmentLoader(this@SubmitAssessmentViewModel, assessmentId).loadAssessment()
        }
    }

    fun submitAnswers(complete: Boolean) {
        // Snapshot taken at call time; edits made while the submit is running are not included.
        val fields = questions.value
            .map {
                when (it) {
                    is QuestionTextUI -> {
                        SubmitQuestion(
                            questionId = it.id,
                            type = it.type,
                            answerText = it.textAnswer
                        )
                    }
                    is QuestionChoiceUI -> {
                        // Only selected choices are sent; with none selected the question goes out
                        // with an empty choices list.
                        SubmitQuestion(
                            questionId = it.id,
                            type = it.type,
                            choices = it.choices
                                .filter {
                                    it.isSelected
                                }
                                .map {
                                    SubmitAnswer(it.id)
                                }
                        )
                    }
                }
            }

        // flowOn moves the submit work to the IO dispatcher, while onEach below still runs in
        // viewModelScope on the main thread, where setting LiveData values is allowed.
        val submitFlow = flow(
            SubmitAnswersCoroutine(
                repository = repository,
                assessmentId = assessmentId,
                complete = complete,
                fields = fields
            )
        )
            .flowOn(Dispatchers.IO)

        // Each call launches its own collection, so repeated calls run independent submissions in
        // parallel.
        submitFlow.onEach {
            val isError = it is UiState.Error<*>
            val isSuccess = it is UiState.Success<*>
            // Any state that is neither Error nor Success is treated as loading.
            val isLoading = !isError && !isSuccess

            if (isLoading) {
                it.data

                // The spinner is shown only for a completing submit, yet Event(false) is posted on
                // error and success for both kinds.
                if (complete) {
                    mutableLoading.value = Event(true)
                }
            }

            if (isError) {
                it.data

                mutableLoading.value = Event(false)
                mutableErrorMessage.value = Event(submitErrorMessage)
            }

            if (isSuccess) {
                it.data

                mutableLoading.value = Event(false)

                // Only a completing submit leaves the screen; noChanges fires after every
                // successful submit.
                if (complete) {
                    mutableNavigateBack.value = Event(Any())
                }
                mutableNoChanges.value = Event(Any())
            }
        }
            .launchIn(viewModelScope)
    }

    // Emits whether every text answer stays within its character limit.
    private class ValidityFlow(
        private val questions: Flow<List<QuestionUI>>
    ) : Flow<Boolean> {
        /**
         * Every collection re-collects questions and emits one Boolean per emitted list.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            questions
                .collect(ValidityFlowCollector(collector))
        }

        private class ValidityFlowCollector(
            private val flowValue: FlowCollector<Boolean>
        ) : FlowCollector<List<QuestionUI>> {
            /**
             * all is true for an empty list, so no questions counts as valid; non-text questions
             * always pass.
             */
            override suspend fun emit(value: List<QuestionUI>) {
                flowValue.emit(
                    value.all { question ->
                        when (question) {
                            is QuestionTextUI -> {
                                // With a limit of 200, a 200-character answer passes and a
                                // 201-character one makes the whole list invalid.
                                question.textAnswer.length <= question.charLimit.toInt()
                            }
                            else -> {
                                true
                            }
                        }
                    }
                )
            }

        }
    }
}
