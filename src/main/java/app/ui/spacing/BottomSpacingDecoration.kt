/*
 * Puts spacing above every item. For the last item, provided the adapter holds more than one, it
 * also sets a bottom offset: the tallest parent height seen so far, minus the full height of the
 * preceding attached child, minus the spacing.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils

internal class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Only ever grows, so a later, shorter layout still uses the largest height seen.
     */
    private var maxParentHeight = 0
    /**
     * Keeps its previous value when the preceding child is not shorter than maxParentHeight.
     */
    private var extraGap = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.height > maxParentHeight) {
            maxParentHeight = parent.height
        }
        outRect.top = spacing
        // A null adapter fails the first check, so no bottom offset is set. A single-item adapter
        // is also excluded.
        if (parent.adapter?.let { adapter -> adapter.itemCount - 1 == parent.getChildAdapterPosition(view) } == true
            && AppUtils.booleanValueOrTrue((parent.adapter?.let { adapter -> AppUtils.notEqual(adapter.itemCount, 1) }))
        ) {
            // Uses the second-to-last attached child, which is not necessarily the adapter's
            // second-to-last item. Its span includes decoration heights and margins.
            val lastButOneChild = parent.getChildAt(parent.childCount - 1 - 1)
            val manager = parent.layoutManager!!
            val childParams = lastButOneChild.layoutParams as RecyclerView.LayoutParams
            val totalBottom1 = (lastButOneChild.bottom) +
                    manager.getBottomDecorationHeight(lastButOneChild) + childParams.bottomMargin
            val totalTop1 = lastButOneChild.top -
                    manager.getTopDecorationHeight(lastButOneChild) - childParams.topMargin
            val space1 = (totalBottom1) - (totalTop1)
            extraGap = if(maxParentHeight > space1){
                space1
            }else
                extraGap
            // Example: parent height 1000, preceding span 200, spacing 16 gives a bottom offset of
            // 1000 - 200 - 16 = 784.
            val paddingLastView = maxParentHeight - extraGap
            // set a different bottom margin for the last item
            outRect.bottom = paddingLastView - spacing
        }
    }
}
