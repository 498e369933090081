/*
 * Keeps the view model's question list in step with a text answer field: after each edit the
 * matching text question is replaced by a copy holding the new answer, and then the field's
 * overflow highlight is refreshed.
 */
package assessments.submit.ui

import android.text.Editable
import android.text.TextWatcher
import items.ItemBindings
import com.google.android.material.textfield.TextInputLayout
import question.ui.QuestionUI.QuestionTextUI

class AnswerTextWatcher(
    private val viewModel: SubmitAssessmentViewModel,
    private val item: QuestionTextUI,
    private val layout: TextInputLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    /**
     * Writes the typed text into the matching question in a new list, then passes the change on to
     * ItemBindings.highlightOverflow.
     */
    override fun afterTextChanged(s: Editable?) {
        // Read before the map, because inside the lambda below the name item means each list
        // element, not this watcher's question.
        val qID = item.id
        val answer = s.toString()
        with(viewModel) {
            questions.value = questions.value.map { item ->
                if (item.id == qID && item is QuestionTextUI) {
                    item.takeIf { it.textAnswer != answer }?.copy(textAnswer = answer) ?: item
                } else {
                    item
                }
            }
        }

        ItemBindings.highlightOverflow(layout.context, s, item)

    }

}
