/*
 * Holds the selected options returned by SelectedChoiceQuestion.getSelectedAnswers.
 */
package app.survey

data class SelectedAnswers(
    val selected: ArrayList<AnswerOption>
)
