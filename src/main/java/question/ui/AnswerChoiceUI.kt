/*
 * Holds one answer choice with its selection state, tied to its question through questionId.
 */
package question.ui

data class AnswerChoiceUI(
    val id: String,
    val questionId: String,
    val title: String,
    val isSelected: Boolean
)
