package items

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.doAfterTextChanged
import app.extensions.handleAnswerChange
import app.extensions.updateCharCounter
import assessments.submit.ui.AnswerTextWatcher
import assessments.submit.ui.ChoiceToggleListener
import assessments.submit.ui.SubmitAssessmentViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI.QuestionTextUI

/**
 * The binding adapters the submit-assessment rows' bindings call (app.ui.questionbinding.ItemBindings
 * holds the same helpers among library code and is not built).
 */
object ItemBindings {

    /**
     * A click on the choice's box toggles it in the view model; with [singleChoice] the question's
     * other choices are cleared. Each call replaces the box's click listener.
     */
    @JvmStatic
    fun bindCheckbox(
        view: AppCompatCheckBox,
        choice: AnswerChoiceUI,
        viewModel: SubmitAssessmentViewModel,
        singleChoice: Boolean
    ) {
        view.setOnClickListener(ChoiceToggleListener(viewModel, choice, singleChoice))
    }

    /**
     * The counter under a text answer: characters used of the question's limit, kept up to date as
     * the answer is typed. Without a limit the counter is left as it is.
     */
    @JvmStatic
    fun bindLabel(view: MaterialTextView, question: QuestionTextUI, input: TextInputLayout) {
        if (question.charLimit.isNotEmpty()) {
            view.updateCharCounter(question.charLimit, question.textAnswer)
            input.editText?.doAfterTextChanged { view.updateCharCounter(question.charLimit, it.toString()) }
        }
    }

    /**
     * The answer field: text already past the limit is coloured now, and every change goes to the
     * view model (AnswerTextWatcher). Each call adds another watcher.
     */
    @JvmStatic
    fun bindInputLayout(viewModel: SubmitAssessmentViewModel, question: QuestionTextUI, view: TextInputLayout) {
        view.context.handleAnswerChange(view.editText?.text, question)
        view.editText?.addTextChangedListener(AnswerTextWatcher(viewModel, question, view))
    }
}
