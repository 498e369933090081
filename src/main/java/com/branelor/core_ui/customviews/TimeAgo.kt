/*
 * A text view that replaces the UTC timestamp string it is given with a label based on its age. A
 * year or more shows the date, 2 days or more shows the date and time, then come yesterday, hours
 * ago, minutes ago and just now. The condensed flag swaps in shorter strings. Text that is blank,
 * the literal "null" or unparseable is shown unchanged.
 */
package com.branelor.core_ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.sciotovalleyoh.R
import formatting.FormatUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.util.AppUtils
import app.util.AppUtils.Companion.formatTimestamp
import app.util.AppUtils.Companion.reformatDate

@SuppressLint("ResourceType")
class TimeAgo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * The label is computed inside setText, so changing this later affects only the next setText
     * call.
     */
    var condensed = false

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var oUTputString = ""
        try {
            // Blank or "null" text skips parsing, which leaves the output empty so the raw text is
            // shown.
            val originalDate = text.toString().takeUnless { it.isBlank() || it == "null" }?.let {
                AppUtils.parseUtcDate(it)
            }
            originalDate?.let {
                val now = Date().time
                // A timestamp in the future gives a negative difference, so every unit is negative
                // and the text falls through to just now.
                val diff = now - it.time
                // Each unit is truncated on its own: 90 minutes gives minutes 90, hours 1 and days
                // 0, so the hours branch applies with 1.
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(diff)
                val hours: Long = TimeUnit.MILLISECONDS.toHours(diff)
                val days: Long = TimeUnit.MILLISECONDS.toDays(diff)

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it.time

                if (days >= 365 && oUTputString.isBlank()) {
                    // The full form joins the date-only timestamp and the reformatDate result with
                    // " at ".
                    val fullDate = "${
                        text.toString().formatTimestamp(includeTime = false, useUtcFormat = true)
                    } at ${
                        text.toString().reformatDate(FormatUtils.currentDateTimeFormat().isoDateTimePattern, true)
                    }"
                    oUTputString = if (!condensed) {
                        fullDate
                    } else {
                        text.toString().formatTimestamp(includeTime = false, useUtcFormat = true)
                    }
                } else if (2 <= days && days < 365 && oUTputString.isBlank()) {
                    val dateTime = text.toString().formatTimestamp(includeTime = true, useUtcFormat = true)
                    oUTputString = if (!condensed) {
                        dateTime
                    } else {
                        text.toString().formatTimestamp(includeTime = false, useUtcFormat = true)
                    }
                } else if (days == 1L && oUTputString.isBlank()) {
                    // (HOUR + 11) % 12 + 1 turns hour 0 into 12 and keeps 1 to 11; for example, 0
                    // gives 11 % 12 + 1 = 12, and 5 gives 16 % 12 + 1 = 5.
                    oUTputString = if (!condensed) getContext().getString(
                        R.string.full_yesterday,
                        (calendar.get(Calendar.HOUR) + 11) % 12 + 1,
                        calendar.get(Calendar.MINUTE),
                        if (calendar.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM"
                    )
                    else {
                        getContext().getString(R.string.condensed_yesterday)
                    }
                } else if (hours >= 1 && oUTputString.isBlank()) {
                    oUTputString = getContext().getString(
                        if (!condensed) R.string.full_hours_ago
                        else R.string.condensed_hours,
                        hours
                    )
                } else if (2 <= minutes && minutes < 60 && oUTputString.isBlank()) {
                    oUTputString = getContext().getString(
                        if (!condensed) R.string.full_minutes_ago
                        else R.string.condensed_minutes,
                        minutes
                    )
                } else if (oUTputString.isBlank()) {
                    oUTputString = getContext().getString(R.string.full_just_now)
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            print(Unit)
        }
        // When no label was computed, the original text is passed through.
        super.setText(oUTputString.takeUnless { it.isBlank() } ?: text.toString(), type)
    }

    companion object {
        /**
         * The init block reads these by position, so text must stay at index 0 and condensed at
         * index 1.
         */
        private val styleAttributes = intArrayOf(android.R.attr.text, R.attr.condensed)
    }

    init {
        // The condensed flag at index 1 is read, then the text at index 0 is set again so it uses that flag.
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, styleAttributes)
            condensed = a.getBoolean(1, false)
            a.getText(0)?.let { setText(it) }
            a.recycle()
        }
    }
}
