/*
 * Sets horizontal gaps for items in a two-column grid, with 16dp spacing when layoutType is 3 and
 * 8dp otherwise. Adapters with one or three items use a separate layout: item 0 gets no offsets,
 * and the later items also get top spacing.
 */
package app.staff.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

class SpacingItemDecoration(
    private val layoutType: Int,
) : RecyclerView.ItemDecoration() {
    private val columnCount = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val viewHolderPosition = parent.getChildAdapterPosition(view)
        val columnPosition = viewHolderPosition % columnCount
        val spacingPixelValue =
            if (layoutType == 3) {
                AppUtils.dpToPx(16)
            } else {
                AppUtils.dpToPx(8)
            }

        // Adapters holding one or three items are spaced differently
        if (!(
                parent.adapter?.itemCount == 1 ||
                    parent.adapter?.itemCount == 3
            )
        ) {
            // With spacing s, column 0 gets left 0 and right s/2, and column 1 gets left s/2 and
            // right 0. Neighbours therefore end up s apart, with no gap at the outer edges.
            outRect.left = columnPosition * spacingPixelValue / 2
            outRect.right = spacingPixelValue - (columnPosition + 1) * spacingPixelValue / 2
        } else if (viewHolderPosition != 0) {
            // With three items, position 1 (column 1) gets left 0 and right s/2, and position 2
            // (column 0) gets left s/2 and right 0. The two items below item 0 then sit s apart.
            outRect.left =
                if (viewHolderPosition == 2) spacingPixelValue / 2 else 0
            outRect.right =
                if (viewHolderPosition != 2) spacingPixelValue - (columnPosition) * spacingPixelValue / 2 else 0
            outRect.top = AppUtils.dpToPx(8)
        }
    }
}
