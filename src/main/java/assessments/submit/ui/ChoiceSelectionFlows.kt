package assessments.submit.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI
import question.ui.QuestionUI.QuestionChoiceUI

/**
 * Emits the choice question that holds [answerChoice] each time the questions change; lists without
 * that question emit nothing.
 */
class ChoiceQuestionFlow(
    private val questions: Flow<List<QuestionUI>>,
    private val answerChoice: AnswerChoiceUI
) : Flow<QuestionChoiceUI> {

    override suspend fun collect(collector: FlowCollector<QuestionChoiceUI>) {
        questions.collect { list ->
            list.firstOrNull { it.id == answerChoice.questionId && it is QuestionChoiceUI }?.let {
                collector.emit(it as QuestionChoiceUI)
            }
        }
    }
}

/**
 * Emits whether [answerChoice] is selected in each emitted question; a choice the question no
 * longer has counts as not selected.
 */
class ChoiceSelectedFlow(
    private val flow: Flow<QuestionChoiceUI>,
    private val answerChoice: AnswerChoiceUI
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { question ->
            collector.emit(question.choices.firstOrNull { it.id == answerChoice.id }?.isSelected ?: false)
        }
    }
}
