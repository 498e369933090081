/*
 * Turns a domain Question into the UI model the submit screen edits: both text types become
 * QuestionTextUI with a character limit, and both choice types become QuestionChoiceUI whose
 * choices all start unselected.
 */
package assessments.submit.ui

import assessment.Question
import assessment.QuestionType
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI
import question.ui.QuestionUI.QuestionChoiceUI
import question.ui.QuestionUI.QuestionTextUI

object QuestionMapper {

    fun toUiQuestion(question: Question): QuestionUI = with(question) {
        // With no else branch, this when compiles only while these four cases cover every
        // QuestionType, so a new type needs a branch here.
        when (type) {
            QuestionType.QUESTION_TYPE_SHORT_ANSWER, QuestionType.QUESTION_TYPE_LONG_ANSWER -> {
                QuestionTextUI(
                    id,
                    type,
                    title,
                    description,
                    points,
                    requiredAnswer,
                    position,
                    "",
                    // Character limit: short answers versus essays
                    if (type == QuestionType.QUESTION_TYPE_SHORT_ANSWER) {
                        "100"
                    } else "5000"
                )
            }
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE, QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> {
                // Arguments are positional, and their order differs from QuestionTextUI: type
                // comes before id here.
                QuestionChoiceUI(
                    type,
                    id,
                    title,
                    description,
                    points,
                    position,
                    choices.map { AnswerChoiceUI(it.id, it.questionId, it.title, false) },
                    requiredAnswer
                )
            }
        }
    }

}
