/*
 * Reports which adapter position a RecyclerView's snap helper has settled on, and reports it only
 * when that position changes. Scroll events reach notifyPositionChanged. It asks the snap helper
 * for its snap view, maps that view to a position through the layout manager, and compares the
 * result with lastPosition before calling the listener. behavior is fixed at NOTIFY_ON_SCROLL, so
 * notifications come from onScrolled.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.branelor.app.home.ui.HomeFragment

class SnapScrollListener(
    snapHelper: LinearSnapHelper,
    listener: HomeFragment?
) : RecyclerView.OnScrollListener() {

    private val snapHelper: SnapHelper = snapHelper

    private val behavior: ScrollNotifyMode = ScrollNotifyMode.NOTIFY_ON_SCROLL

    private val listener: SnapPositionListener? = listener

    /**
     * Starts at -1, the same value reported when there is no snap view, so a list with no snap
     * view sends nothing on its first scroll.
     */
    private var lastPosition = -1

    interface SnapPositionListener {
        fun onPositionSnapped(position: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE
            && newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            notifyPositionChanged(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL) {
            notifyPositionChanged(recyclerView)
        }
    }

    // Reports the position of the snapped view, or -1 when there is none.
    fun notifyPositionChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        val position = layoutManager?.let { snapHelper.findSnapView(it) }?.let {
            layoutManager.getPosition(it)
        } ?: -1
        // Example: dragging within item 2 calls onScrolled many times, but the listener hears 2
        // only once; moving on to item 3 then sends 3.
        if (lastPosition != position) {
            listener?.onPositionSnapped(position)
            lastPosition = position
        }
    }

    enum class ScrollNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE,
    }
}
