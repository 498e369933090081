/*
 * An answer to send for one question; its text and selected choices both default to empty.
 */
package assessment

data class SubmitQuestion(
    val questionId: String,
    val type: QuestionType,
    val answerText: String = "",
    val choices: List<SubmitAnswer> = listOf()
)
