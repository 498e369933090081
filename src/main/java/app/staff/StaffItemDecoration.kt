package app.staff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

/**
 * Spacing of the staff directory's rows: 16dp at the sides and 8dp between rows, with the same
 * 8dp above the first row.
 */
class StaffItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val spacing = AppUtils.dpToPx(8)
        outRect.left = spacing * 2
        outRect.right = spacing * 2
        outRect.bottom = spacing
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing
        }
    }
}
