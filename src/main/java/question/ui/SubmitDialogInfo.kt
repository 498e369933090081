/*
 * Pairs the number of answered questions with the total question count for a submit dialog.
 */
package question.ui

data class SubmitDialogInfo(
    val answeredQuestionsCount: Int,
    val totalQuestionCount: Int
)
