/*
 * Grid layout manager, configured from XML attributes, whose span lookup widens only the first
 * item.
 */
package com.branelor.media.staff.ui.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager

class ButtonsLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // With an odd span count the first button takes two spans
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With spanCount 3, position 0 takes two spans and position 1 takes one, which
                // fills the first row.
                return if (spanCount % 2 == 0 || position != 0) 1
                else 2
            }
        }
    }
}
