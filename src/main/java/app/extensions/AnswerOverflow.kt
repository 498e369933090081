package app.extensions

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.util.AppUtils
import question.ui.QuestionUI.QuestionTextUI

/**
 * Colours the part of a typed answer past the question's character limit in the theme's error
 * colour, and clears that colour once the answer is back within the limit. A limit that is not a
 * number, or a null text, leaves the text as it is.
 */
fun Context.handleAnswerChange(editable: Editable?, question: QuestionTextUI) {
    val maxLength = question.charLimit.toIntOrNull() ?: return
    if (editable == null) return
    val span = editable.getSpans(0, editable.length, ForegroundColorSpan::class.java).firstOrNull()
    if (editable.length <= maxLength) {
        span?.let { editable.removeSpan(it) }
    } else if (span == null || editable.getSpanStart(span) != maxLength) {
        span?.let { editable.removeSpan(it) }
        editable.setSpan(
            ForegroundColorSpan(AppUtils.resolveThemeColor(this, android.R.attr.colorError)),
            maxLength, editable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
}
