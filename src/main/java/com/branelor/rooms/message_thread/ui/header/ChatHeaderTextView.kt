/*
 * Fits a thread's name into maxLines lines and, on overflow, replaces the cut-off names with a
 * styled suffix that counts them. All the work runs in onMeasure after the parent has measured,
 * and the thread's name is used in preference to the current text.
 */
package com.branelor.rooms.message_thread.ui.header

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppUtils
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R

class ChatHeaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var thread: ThreadUI? = null
    /**
     * Holds the last suffix built, and its width is reserved on each line when the text is
     * ellipsized again.
     */
    var ellipsisSuffix: String = getDefaultEllipsis().toString()
    val textBuilder = SpannableStringBuilder()
    private val bodySpan = TextAppearanceSpan(context, R.style.TextAppearance_Branelor_Body2)
    private val ellipsisSpan =
        TextAppearanceSpan(context, R.style.TextAppearance_Branelor_Chat_Ellipsis)

    private fun getDefaultEllipsis() = '\u2026'

    // When the text does not fit, ellipsizes it and appends a suffix with the number of names cut off.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val lineWidth =
            (measuredWidth - compoundPaddingLeft - compoundPaddingRight).toFloat()
        // Treats all lines as one strip: 300 px lines with maxLines 2 give 600 px.
        val availableTextWidth = maxLines * lineWidth
        val sourceText: CharSequence = thread?.threadName() ?: text
        val measuredText = TextUtils.ellipsize(sourceText, paint, availableTextWidth, ellipsize)
        if (measuredText.toString() != sourceText.toString()) {
            // Reserves the suffix width on every line: 300 px lines, a 40 px suffix and 2 lines
            // give 520 px.
            val ellipsizedText = TextUtils.ellipsize(
                sourceText,
                paint,
                ((lineWidth - paint.measureText(ellipsisSuffix)) * maxLines),
                ellipsize
            )
            // Splits the name past the ellipsized length on commas and counts the pieces; a null
            // thread leaves this null.
            val endLength =
                thread?.threadName()?.substring(
                    ellipsizedText.length, AppUtils.intValueOrZero(thread?.threadName()?.length)
                )?.split(",")?.size
            val ellipsisString = context.getString(R.string.chat_header_ellipsis)
            ellipsisSuffix = String.format(ellipsisString, endLength)
            // Points one past the ellipsis character so the body style covers it; if no ellipsis
            // is found this is 0 and all the text takes the ellipsis style.
            val spanMidPoint = ellipsizedText.indexOf(getDefaultEllipsis()) + 1
            textBuilder.clear()
            textBuilder.append(ellipsizedText).append(ellipsisSuffix)
            textBuilder.setSpan(
                bodySpan,
                0,
                spanMidPoint,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textBuilder.setSpan(
                ellipsisSpan,
                spanMidPoint,
                textBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            isFocusable = true
            // Sets the text only when it changes, since setText requests a new layout that would
            // run this measure again.
            if (textBuilder.toString() != getText().toString()) {
                setText(textBuilder)
            }
        } else if (sourceText.toString() != getText().toString()) {
            setText(sourceText)
        }
    }
}
