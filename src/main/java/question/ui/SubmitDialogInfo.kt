package question.ui

/**
 * Counts shown in the submit confirmation dialog.
 */
internal data class SubmitDialogInfo(
    val answeredQuestionsCount: Int,
    val totalQuestionCount: Int
)
