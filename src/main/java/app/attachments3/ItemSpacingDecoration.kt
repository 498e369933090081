/*
 * Puts SPACING pixels of horizontal gap on both sides of each RecyclerView item, then clears the
 * left gap of every item whose position is not zero.
 */
package app.attachments3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = SPACING
        outRect.left = SPACING
        // Only the first item keeps its left spacing
        val position = AppUtils.intValueOrZero(parent.getChildAdapterPosition(view))
        if (position != 0)
            outRect.left = 0
        else if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount)
            outRect.right = 0
    }

    companion object {
        val SPACING = AppUtils.dpToPx(6)
    }
}
