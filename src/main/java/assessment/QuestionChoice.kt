/*
 * A selectable answer option, tied to its question by questionId and flagged if correct.
 */
package assessment

data class QuestionChoice(
    val id: String,
    val title: String,
    val questionId: String,
    val isCorrectAnswer: Boolean
)
