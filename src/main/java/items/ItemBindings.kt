package items

import android.content.Context
import android.text.Editable
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.util.AppUtils
import assessments.submit.ui.AnswerTextWatcher
import assessments.submit.ui.ChoiceToggleListener
import assessments.submit.ui.PlaceholderTextWatcher
import assessments.submit.ui.SubmitAssessmentViewModel
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI

/**
 * The binding adapters of the submit-assessment rows: a choice's click, the text answer's character
 * counter and its overflow colour. The first commit held them in the companion of
 * app.ui.questionbinding.ItemBindings, next to kotlin-reflect internals that stay out of the build.
 */
object ItemBindings {

    @JvmStatic
    fun bindChoiceClick(
        view: AppCompatCheckBox,
        choice: AnswerChoiceUI,
        viewModel: SubmitAssessmentViewModel,
        allowMultiple: Boolean
    ) {
        // The listener gets allowMultiple, so the same view can act as single or multiple
        // choice depending on the caller. Setting it replaces any click listener already on
        // the view.
        view.setOnClickListener(ChoiceToggleListener(viewModel, choice, allowMultiple))
    }

    // Shows the remaining characters as "remaining/max" and colors it as an error once exceeded
    @JvmStatic
    fun updateCounter(view: MaterialTextView, maxLength: String, text: String) {
        // With an empty maxLength the view's text and color are left as they were. A
        // non-numeric maxLength makes toInt throw NumberFormatException.
        if (maxLength.length > 0) {
            // For example, maxLength "200" with 215 characters gives -15, shown as "-15/200"
            // in the error color. With 180 characters it shows "20/200" in grey.
            val remaining = maxLength.toInt() - text.length
            view.text = remaining.toString() + "/" + maxLength
            if (remaining < 0) {
                // The error color comes from a theme attribute and follows the context's
                // theme, while the normal color is a fixed resource.
                view.setTextColor(AppUtils.resolveThemeColor(view.context, R.attr.colorError))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.grey50))
            }
        }
    }

    // Colors the text past the maximum length with the error color
    @JvmStatic
    fun highlightOverflow(context: Context, editable: Editable?, question: QuestionUI.QuestionTextUI) {
        // An empty maxLength means no limit. With no limit, or with a null editable, the text
        // is left untouched.
        val length = question.charLimit.length
        if (length > 0 && editable != null) {
            // toInt throws NumberFormatException when maxLength is non-empty but not a decimal
            // integer, so maxLength must be empty or numeric here.
            val maxLength = question.charLimit.toInt()
            // This collects every foreground color span in the whole text, not only ones set
            // here, so a span added by other code can be the one removed below.
            val foregroundSpans = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java)
            // At or under the limit, the first foreground color span is cleared, for example
            // after the user deletes back to the limit. Other color spans are kept.
            if (editable.length <= maxLength) {
                val span = foregroundSpans.firstOrNull()
                if (span != null) {
                    editable.removeSpan(span)
                }
            } else {
                // A new span is set only when no color span exists or the existing one does
                // not start at the limit. Before setting it, only the first existing
                // foreground color span is removed, so any further color spans in the text
                // stay in place.
                if (foregroundSpans.isEmpty() || editable.getSpanStart(foregroundSpans) != maxLength) {
                    val span = foregroundSpans.firstOrNull()
                    if (span != null) {
                        editable.removeSpan(span)
                    }
                    // The span runs from the limit to the current end. For example, maxLength
                    // "10" with 14 characters colors characters 10 to 13. The error color is
                    // resolved from the context's theme on every call.
                    editable.setSpan(
                        ForegroundColorSpan(AppUtils.resolveThemeColor(context, R.attr.colorError)),
                        maxLength, editable.length, 34
                    )
                }
            }
        }
    }

    @JvmStatic
    fun bindCharacterCounter(view: MaterialTextView, question: QuestionUI.QuestionTextUI, input: TextInputLayout) {
        // With no limit, neither the initial counter text nor the watcher is set up, so the
        // counter view keeps whatever it showed before. With a limit, the counter reflects the
        // stored answer before any typing happens.
        if (question.charLimit.length > 0) {
            updateCounter(view, question.charLimit, question.textAnswer)
            // When editText is null, no watcher is added, but the counter text set above still
            // stands. Each call adds another PlaceholderTextWatcher, and none is removed
            // here.
            input.editText?.addTextChangedListener(PlaceholderTextWatcher(view, question))
        }
    }

    @JvmStatic
    fun bindAnswerWatcher(
        viewModel: SubmitAssessmentViewModel,
        question: QuestionUI.QuestionTextUI,
        view: TextInputLayout
    ) {
        val context = view.context
        // The highlight runs once on text already in the field, so a prefilled answer over the
        // limit is colored before the user types. When editText is null, both this step and
        // the watcher below are skipped.
        highlightOverflow(context, view.editText?.text, question)
        // Each call adds another AnswerTextWatcher, and none is removed here.
        view.editText?.addTextChangedListener(AnswerTextWatcher(viewModel, question, view))
    }
}
