/*
 * Refreshes a character counter after each edit of a text answer, passing the question's limit and
 * the current text to ItemBindings.updateCounter.
 */
package assessments.submit.ui

import android.text.Editable
import android.text.TextWatcher
import items.ItemBindings
import com.google.android.material.textview.MaterialTextView
import question.ui.QuestionUI.QuestionTextUI

internal class PlaceholderTextWatcher(
    private val textView: MaterialTextView,
    private val answerItem: QuestionTextUI
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty text.
        ItemBindings.updateCounter(textView, answerItem.charLimit, s?.toString() ?: "")
    }

}
