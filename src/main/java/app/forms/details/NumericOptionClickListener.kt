/*
 * Click handler for one radio option of a first-choice question: it hides firstText and keeps the
 * options' selected flags in step with the clicked button, so clicking the already chosen option
 * clears the whole group.
 */
package app.forms.details

import android.view.View
import app.survey.AnswerOption
import app.survey.Question
import com.google.android.material.radiobutton.MaterialRadioButton

class NumericOptionClickListener(
    private val owner: QuestionAdapter.SingleSelectHolder,
    private val question: Question.FirstChoiceQuestion,
    private val answerOption: AnswerOption
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val this_ = owner
        this_.binding.firstText.setVisibility(View.GONE)
        val radioButton = view as MaterialRadioButton
        val selectedId = question.getFirstSelectedId()
        // With nothing selected yet, the flags are not reset and only the clicked option is
        // marked.
        if (selectedId != null) {
            val int = selectedId.toInt()
            val options2 = question.options

            for (option in options2) {
                option.isSelected = false
            }
            // Re-clicking the current choice clears every radio, after which isChecked reads false
            // and the option ends unselected.
            if (answerOption.id == int && radioButton.isChecked()) {
                this_.binding.radioGroup.clearCheck()
            }
        }
        answerOption.isSelected = radioButton.isChecked()
    }
}
