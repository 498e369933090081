/*
 * Toggles one answer choice on click by rebuilding the view model's question list with a copied
 * question whose choices reflect the change; in single-choice mode any other selected choice is
 * cleared.
 */
package assessments.submit.ui

import android.view.View
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI.QuestionChoiceUI

class ChoiceToggleListener(
    private val viewModel: SubmitAssessmentViewModel,
    private val choice: AnswerChoiceUI,
    private val singleChoice: Boolean
) :
    View.OnClickListener {

    override fun onClick(v: View) {

        val qID = choice.questionId
        val isSelected = !choice.isSelected
        val cID = choice.id

        with(viewModel) {
            questions.value = questions.value.map {
                if (it.id == qID && it is QuestionChoiceUI) {
                    it.copy(choices = it.choices.map { c ->
                        if (c.id == cID) {
                            c.copy(isSelected = isSelected)

                        } else if (c.isSelected && singleChoice) {
                            c.copy(isSelected = false)

                        } else {
                            c
                        }
                    })
                } else {
                    it
                }
            }
        }

    }

}
