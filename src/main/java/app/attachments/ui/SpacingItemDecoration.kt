package app.attachments.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils.Companion.dpToPx
import app.util.intValueOrZero

/**
 * Adds 6dp above and below each item, trimmed at the list's two ends.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        val SPACING = dpToPx(6)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = SPACING
        outRect.top = SPACING

        // No top spacing above the first item, no bottom spacing below the last one
        // Both checks run, so a single item gets neither top nor bottom spacing.
        if (parent.getChildAdapterPosition(view).intValueOrZero() == 0) {
            outRect.top = 0
        }

        // Compares against itemCount - 1; with no adapter the right side is null and nothing
        // is trimmed.
        if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) {
            outRect.bottom = 0
        }
    }
}
