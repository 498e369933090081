package assessments.submit.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI
import question.ui.QuestionUI.QuestionChoiceUI

/**
 * Emits the choice question with the id [questionId] each time the questions change; lists without
 * that question emit nothing. (The choice rows follow their question through it; the dropdown
 * binding counts the question's selected choices.)
 */
class QuestionFlowFetcher(
    private val questions: Flow<List<QuestionUI>>,
    private val questionId: String
) : Flow<QuestionChoiceUI> {

    override suspend fun collect(collector: FlowCollector<QuestionChoiceUI>) {
        questions.collect { list ->
            list.firstOrNull { it.id == questionId && it is QuestionChoiceUI }?.let {
                collector.emit(it as QuestionChoiceUI)
            }
        }
    }
}

/**
 * Emits [answerChoice] as each emitted question holds it now (its isSelected follows the taps); a
 * question that no longer has the choice emits nothing.
 */
class ChoiceSelectedFlow(
    private val flow: Flow<QuestionChoiceUI>,
    private val answerChoice: AnswerChoiceUI
) : Flow<AnswerChoiceUI> {

    override suspend fun collect(collector: FlowCollector<AnswerChoiceUI>) {
        flow.collect { question ->
            question.choices.firstOrNull { it.id == answerChoice.id }?.let { collector.emit(it) }
        }
    }
}
