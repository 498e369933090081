package results.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.assessment.result.QuestionResultUI
import app.assessment.result.ResultType
import com.branelor.sciotovalleyoh.R
import com.google.android.material.chip.Chip

/**
 * The binding adapters of the graded assessment's result rows: each row is marked by how the
 * answer was graded (correct, partial credit, incorrect).
 */
object ResultBindingAdapters {

    /** The result chip: its label and colour follow the result type; no type hides it. */
    @JvmStatic
    fun setResultType(chip: Chip, type: ResultType?) {
        chip.visibility = if (type == null) View.GONE else View.VISIBLE
        if (type == null) return
        chip.setText(resultLabel(type))
        chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(chip.context, resultColor(type)))
    }

    /** The row's content description starts with the result, so screen readers announce it first. */
    @JvmStatic
    fun setResultDescription(view: View, type: ResultType?) {
        view.contentDescription = type?.let { view.context.getString(resultLabel(it)) }
    }

    /** The points of a result: "<given>/<max>" (for example "3/5"). */
    @JvmStatic
    fun setPoints(view: TextView, result: QuestionResultUI?) {
        view.text = result?.let { "${it.pointsGiven}/${it.maxPoints}" }
    }

    /** Shows the view only when [visible] is true (the student's choices, when there are any). */
    @JvmStatic
    fun setShown(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The student's answer is coloured by its result. */
    @JvmStatic
    fun setAnswerColor(view: TextView, type: ResultType?) {
        if (type != null) view.setTextColor(ContextCompat.getColor(view.context, resultColor(type)))
    }

    private fun resultLabel(type: ResultType): Int = when (type) {
        ResultType.CORRECT -> R.string.result_correct
        ResultType.PARTIAL_CREDIT -> R.string.result_partial_credit
        ResultType.INCORRECT -> R.string.result_incorrect
    }

    private fun resultColor(type: ResultType): Int = when (type) {
        ResultType.CORRECT -> R.color.result_correct
        ResultType.PARTIAL_CREDIT -> R.color.result_partial_credit
        ResultType.INCORRECT -> R.color.result_incorrect
    }
}
