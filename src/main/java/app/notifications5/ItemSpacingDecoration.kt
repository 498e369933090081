/*
 * Adds spacing around RecyclerView items: each item gets 24 dp below it, and the item at adapter
 * position 0 also gets 24 dp above it.
 */
package app.notifications5

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    private val spacingDp = 24
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)

        when (itemPosition) {
            // The dp value is converted with the system display density, so at density 2.0, 24 dp
            // becomes 48 pixels.
            0 -> outRect.top = (spacingDp * Resources.getSystem().displayMetrics.density).toInt()
        }

        outRect.bottom = (spacingDp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
