/*
 * Applies one UiState from the assessment detail load to GradedAssessmentViewModel. On Error it
 * posts the "unable to load content" message as an Event and turns loading off. On Success it
 * sorts the question results by position, turns each one into a numbered QuestionResultUI with a
 * result type, and publishes the list to questionsFlow. Any other state only turns loading on.
 * MutableLiveData.setValue must run on the main thread, which holds when run is called from the
 * viewModelScope collector.
 */
package assessments.graded

import app.assessment.result.QuestionChoiceUI
import app.assessment.result.QuestionResultUI
import app.assessment.result.ResultType
import app.common.Event
import app.common.UiState
import app.util.AppUtils.Companion.orDefaultZero
import assessment.AssessmentResults
import assessment.QuestionResult
import assessment.QuestionType
import com.branelor.sciotovalleyoh.R

internal class InitWithAssessmentIdContinuation(
    private val state: UiState<*>,
    private val viewModel: GradedAssessmentViewModel
) {
    fun run() {
        // Any state that is neither Error nor Success is the load in progress: the loading flag
        // is turned on.
        if (state !is UiState.Error && state !is UiState.Success) {
            val assessmentResults = state.data as AssessmentResults?
            viewModel.mutableLoading.setValue(true)
        }
        if (state is UiState.Error) {
            val assessmentResults = state.data as AssessmentResults?
            val errorMessage = viewModel.application.getString(R.string.unable_to_load_content)
            // Wrapping the message in an Event lets the screen handle it once.
            viewModel.mutableErrorMessage.setValue(Event(errorMessage))
            viewModel.mutableLoading.setValue(false)
        }
        if (state is UiState.Success) {
            val assessmentResult = state.data as AssessmentResults
            val questionResultUIS: MutableList<QuestionResultUI> = mutableListOf()
            // Sorts ascending by question position; sortedWith is stable, so results with equal
            // positions keep their incoming order.
            val sortedQuestionResults = assessmentResult.questionResults.sortedWith(OrderComparator<QuestionResult>())
            // index is the position in the sorted list, so titles are numbered 1 to n whatever the
            // position values are: positions 3 and 7 give titles "1. …" and "2. …".
            sortedQuestionResults.forEachIndexed { index, questionResult ->
                val pointsEarned = questionResult.pointsGiven.orDefaultZero().toInt()
                val questionPoints = questionResult.question.points.orDefaultZero().toInt()
                // The zero check comes first: 0 earned is INCORRECT even when the question is
                // worth 0 points. With 5 points possible, 3 earned is PARTIAL_CREDIT, and 5 or 6
                // earned is CORRECT.
                val resultType = when {
                    pointsEarned == 0 -> {
                        ResultType.INCORRECT
                    }
                    pointsEarned >= questionPoints -> {
                        ResultType.CORRECT
                    }
                    else -> {
                        ResultType.PARTIAL_CREDIT
                    }
                }
                // The question type picks the UI shape. Both branches share the numbered title,
                // the points, the result type and the reviewer, which is built by calling
                // PersonUiMapper.map statically.
                val questionResultUI = when (questionResult.question.type) {
                    QuestionType.QUESTION_TYPE_SHORT_ANSWER,
                    QuestionType.QUESTION_TYPE_LONG_ANSWER -> {
                        // Short- and long-answer questions become text results that carry the
                        // learner's answerText.
                        QuestionResultUI.TextQuestionResultUI(
                            questionId = questionResult.question.id,
                            type = questionResult.question.type,
                            pointsGiven = pointsEarned,
                            maxPoints = questionPoints,
                            title = "${(index + 1)}. ${questionResult.question.title}",
                            description = questionResult.question.description,
                            reviewer = PersonUiMapper.map(questionResult.reviewer),
                            feedback = questionResult.feedback,
                            autoGraded = questionResult.autoGraded,
                            resultType = resultType,
                            answerText = questionResult.answerText
                        )
                    }
                    // Choice questions list the correct choices (the question's choices with
                    // isCorrectAnswer set) and the learner's selected choices, each reduced to its
                    // id and title.
                    QuestionType.QUESTION_TYPE_SINGLE_CHOICE,
                    QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> {
                        QuestionResultUI.ChoiceQuestionResultUI(
                            questionId = questionResult.question.id,
                            type = questionResult.question.type,
                            pointsGiven = pointsEarned,
                            maxPoints = questionPoints,
                            title = "${(index + 1)}. ${questionResult.question.title}",
                            description = questionResult.question.description,
                            reviewer = PersonUiMapper.map(questionResult.reviewer),
                            feedback = questionResult.feedback,
                            autoGraded = questionResult.autoGraded,
                            resultType = resultType,
                            correctChoices = questionResult.question.choices
                                .filter { it.isCorrectAnswer }
                                .map {
                                    QuestionChoiceUI(
                                        id = it.id,
                                        title = it.title
                                    )
                                },
                            selectedChoices = questionResult.selectedChoices.map {
                                QuestionChoiceUI(
                                    id = it.id,
                                    title = it.title
                                )
                            }
                        )
                    }
                }
                // Results are added in sorted order, so list order matches title numbering.
                questionResultUIS.add(questionResultUI)
            }

            // A new list is assigned rather than mutating the old one, so StateFlow collectors see
            // the change.
            viewModel.questionsFlow.value = questionResultUIS

            // Loaded results turn the loading flag off; an empty result list leaves it on.
            viewModel.mutableLoading.setValue(viewModel.questionsFlow.value.isEmpty())
        }
    }

}
