/*
 * Models a question in one of two sealed variants: free text, holding the typed answer and a
 * character limit, or choice, holding its AnswerChoiceUI list. Both share id, type, title,
 * description, points and position, with points and position kept as strings, so a when over
 * QuestionUI must cover both variants.
 */
package question.ui

import assessment.QuestionType

sealed class QuestionUI {

    abstract val id: String
    abstract val type: QuestionType
    abstract val title: String
    abstract val description: String
    abstract val points: String
    abstract val position: String

    data class QuestionTextUI(
        override val id: String,
        override val type: QuestionType,
        override val title: String,
        override val description: String,
        override val points: String,
        val requiredAnswer: Boolean,
        override val position: String,
        val textAnswer: String,
        val charLimit: String
    ) : QuestionUI()

    /**
     * Here type comes before id, unlike in QuestionTextUI, so positional construction must follow
     * this order.
     */
    data class QuestionChoiceUI(
        override val type: QuestionType,
        override val id: String,
        override val title: String,
        override val description: String,
        override val points: String,
        override val position: String,
        val choices: List<AnswerChoiceUI>,
        val requiredAnswer: Boolean
    ) : QuestionUI()
}
