/*
 * Handles a click on a radio option of a multi-choice question: it resets every option flag,
 * mirrors the choice into autoCompleteView, then calls toggleExpanded on the row.
 */
package app.forms.details

import android.view.View
import app.survey.AnswerOption
import app.survey.Question
import com.google.android.material.radiobutton.MaterialRadioButton

class RadioOptionClickListener(
    private val question: Question.MultiChoiceQuestion,
    private val answerOption: AnswerOption,
    private val owner: QuestionAdapter.SingleOptionHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val radioButton = view as MaterialRadioButton;
        val options2 = question.options

        for (option in options2) {
            option.isSelected = false
        }

        // The text field holds the current choice's title, so a match means the chosen option was
        // clicked again; options sharing a title are treated as the same choice.
        val equals = answerOption.title == owner.binding.autoCompleteView.getText().toString()
        val this_ = owner
        if (equals && radioButton.isChecked()) {
            this_.binding.autoCompleteView.setText("")
            this_.binding.radioGroup.clearCheck()
        } else {
            this_.binding.autoCompleteView.setText(answerOption.title)
        }
        // Set after the reset loop, so at most this one option stays flagged.
        answerOption.isSelected = radioButton.isChecked()
        this_.toggleExpanded(question)
    }
}
