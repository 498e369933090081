package bt

import androidx.appcompat.widget.AppCompatCheckBox
import assessments.submit.ui.SubmitAssessmentViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import items.ItemBindings
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI.QuestionTextUI

/**
 * The same binding adapters as items.ItemBindings under the names the single-choice row and the
 * short answer row call them.
 */
object AnswerBindingAdapters {
    @JvmStatic
    fun bindChoice(view: AppCompatCheckBox, choice: AnswerChoiceUI, viewModel: SubmitAssessmentViewModel, singleChoice: Boolean) =
        ItemBindings.bindCheckbox(view, choice, viewModel, singleChoice)

    @JvmStatic
    fun bindCounter(view: MaterialTextView, question: QuestionTextUI, input: TextInputLayout) =
        ItemBindings.bindLabel(view, question, input)

    @JvmStatic
    fun bindAnswerInput(viewModel: SubmitAssessmentViewModel, question: QuestionTextUI, view: TextInputLayout) =
        ItemBindings.bindInputLayout(viewModel, question, view)
}
