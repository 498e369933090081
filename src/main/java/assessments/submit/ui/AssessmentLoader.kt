/*
 * Loads an assessment's questions and the student's existing submission, merges the saved answers
 * into UI question models and publishes them on the view model. Each query result flow is wrapped
 * twice: the inner adapter drops every state that is not a success, and the outer one unwraps its
 * data, so first() yields the first successful value. Error states are turned into exceptions in
 * onEach, so any failure other than cancellation ends in one error message event. Questions are
 * loaded before the submission, and both must succeed before any view model state is written.
 */
package assessments.submit.ui

import app.assessments.provider.AssessmentListQuery
import app.assessments.provider.SubmissionStatusQuery
import app.common.Event
import app.common.UiState
import app.util.AppUtils
import assessment.Question
import assessment.SubmissionAnswer
import assessment.SubmissionContainer
import assessment.SubmissionStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI

/**
 * Reads the view model's repository, uiMapper and answer check, and writes its questions, answers,
 * progress and error holders; assessmentId is passed to both queries.
 */
class AssessmentLoader internal constructor(
    private val viewModel: SubmitAssessmentViewModel,
    private val assessmentId: String
) {

    /**
     * Suspends until both queries deliver a success, then fills in saved answers and, for a
     * started submission, moves progress to the first unanswered question.
     */
    suspend fun loadAssessment() {
        try {
            val studentSubmission: SubmissionContainer
            val questions2: List<Question>
            // a failed load aborts the whole assessment
            val stateFlow = AssessmentListQuery(viewModel.repository, assessmentId).resultFlow
                .onEach {
                    // onEach runs before the success filter, so an error state throws even if a
                    // success would follow; the exception is caught at the end of this method.
                    if (it is UiState.Error<*>) {
                        throw IllegalStateException(Any().toString())
                    }
                }

            // first() returns the first unwrapped list and cancels the upstream; if the flow
            // completes without a success, first() throws NoSuchElementException, which ends in
            // the error message.
            questions2 = QuestionsMapFlow(
                QuestionsFlow(
                    stateFlow
                )
            ).first()
            // This query is only built after the questions have arrived, so the two loads run one
            // after the other.
            val submissionStateFlow = SubmissionStatusQuery(viewModel.repository, assessmentId).resultFlow
                .onEach {
                    if (it is UiState.Error<*>) {
                        throw IllegalStateException(Any().toString())
                    }
                }

            studentSubmission = SubmissionMapFlow(
                StudentSubmissionFlow(
                    submissionStateFlow
                )
            ).first()

            // Converts each question with uiMapper, keeping the order of the loaded list.
            val arr = ArrayList<QuestionUI>(questions2.size)
            for (entry in questions2) {
                arr.add(viewModel.uiMapper.toUiQuestion(entry))
            }
            val questionUIS: List<QuestionUI> = arr
            val result = ArrayList<QuestionUI>(questionUIS.size)
            for (n in questionUIS) {
                // search the student's submission answers for this question id
                val answer: SubmissionAnswer? = studentSubmission.answers.firstOrNull { it.questionId == n.id }
                when (n) {
                    is QuestionUI.QuestionTextUI -> {
                        // A question with no matching answer, or no saved text, starts with an
                        // empty string.
                        val text = answer?.answerText ?: ""
                        result.add(n.copy(textAnswer = text))
                    }
                    is QuestionUI.QuestionChoiceUI -> {
                        // map each option: mark option selected if its id is in the submission's choice ids
                        val options: List<AnswerChoiceUI> = n.choices
                        val mappedChoices: List<AnswerChoiceUI> = options.map { opt ->
                            opt.copy(isSelected = AppUtils.booleanValueOrFalse(answer?.choiceIds?.contains(opt.id)))
                        }

                        result.add(n.copy(choices = mappedChoices))
                    }
                }
            }
            val uiList: List<QuestionUI> = result
            viewModel.questions.value = uiList

            // The same merged list seeds both questions and answers, so both start from the saved
            // submission.
            viewModel.answers.value = uiList
            if (studentSubmission.submission.status == SubmissionStatus.SUBMISSION_STATUS_STARTED) {
                if (questions2.isNotEmpty()) {
                    val answersSnapshot: List<QuestionUI> = viewModel.answers.value
                    // index of the first unanswered question, -1 when every question is answered
                    val initial = answersSnapshot.indexOfFirst { !viewModel.isAnswered(it) }
                    // Example: if the first two questions are answered and the third is not,
                    // initial is 2 and Event(2) is posted; 0 or -1 leaves progress unchanged.
                    if (initial > 0) {
                        val progress = initial
                        viewModel.mutableProgress.value = Event(progress)
                    }
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // If the failure happens before the questions are assigned, the view model keeps its
            // previous lists.
            viewModel.mutableErrorMessage.value = Event(viewModel.loadErrorMessage)
        }
    }


    /**
     * Collects its upstream only when it is itself collected, forwarding success states and
     * silently dropping the rest.
     */
    class QuestionsFlow(
        private val stateFlow: Flow<UiState<List<Question>>>
    ) : Flow<UiState<List<Question>>> {

        override suspend fun collect(collector: FlowCollector<UiState<List<Question>>>) {
            stateFlow.collect(QuestionsFlowCollector(collector))
        }

        private class QuestionsFlowCollector(
            private val downstream: FlowCollector<UiState<List<Question>>>
        ) : FlowCollector<UiState<List<Question>>> {

            override suspend fun emit(value: UiState<List<Question>>) {
                // only successful states are passed on
                if (value is UiState.Success) {
                    downstream.emit(value)
                }
            }
        }
    }


    /**
     * Emits each state's data cast to a list, relying on the upstream to deliver successes only; a
     * failed cast reaches loadAssessment's catch.
     */
    class QuestionsMapFlow(
        private val stateFlow: Flow<UiState<List<Question>>>
    ) : Flow<List<Question>> {

        override suspend fun collect(collector: FlowCollector<List<Question>>) {
            stateFlow.collect(QuestionsMapFlowCollector(collector))
        }

        private class QuestionsMapFlowCollector(
            private val downstream: FlowCollector<List<Question>>
        ) : FlowCollector<UiState<List<Question>>> {

            override suspend fun emit(value: UiState<List<Question>>) {
                downstream.emit(value.data as List<Question>)
            }
        }
    }


    /**
     * Same success-only filter as QuestionsFlow, applied to submission states.
     */
    class StudentSubmissionFlow(
        private val stateFlow: Flow<UiState<SubmissionContainer>>
    ) : Flow<UiState<SubmissionContainer>> {

        override suspend fun collect(collector: FlowCollector<UiState<SubmissionContainer>>) {
            stateFlow.collect(StudentSubmissionFlowCollector(collector))
        }

        private class StudentSubmissionFlowCollector(
            private val downstream: FlowCollector<UiState<SubmissionContainer>>
        ) : FlowCollector<UiState<SubmissionContainer>> {

            override suspend fun emit(value: UiState<SubmissionContainer>) {
                // only successful states are passed on
                if (value is UiState.Success) {
                    downstream.emit(value)
                }
            }
        }
    }


    /**
     * Unwraps each submission state's data with a cast, so the upstream must already be filtered
     * to successes.
     */
    class SubmissionMapFlow(
        private val stateFlow: Flow<UiState<SubmissionContainer>>
    ) : Flow<SubmissionContainer> {

        override suspend fun collect(collector: FlowCollector<SubmissionContainer>) {
            stateFlow.collect(SubmissionMapFlowCollector(collector))
        }

        private class SubmissionMapFlowCollector(
            private val downstream: FlowCollector<SubmissionContainer>
        ) : FlowCollector<UiState<SubmissionContainer>> {

            override suspend fun emit(value: UiState<SubmissionContainer>) {
                downstream.emit(value.data as SubmissionContainer)
            }
        }
    }
}
