/*
 * Pairs a question choice's id with its title as two strings.
 */
package app.assessment.result

data class QuestionChoiceUI(
    val id: String,
    val title: String,
)
