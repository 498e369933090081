/*
 * A choice question's option; callers flip isSelected in place.
 */
package app.survey

data class AnswerOption(
    val questionId: Int,
    val id: Int,
    val title: String,
    var isSelected: Boolean = false
)
