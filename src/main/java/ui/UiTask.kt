/*
 * Runnable that does one of four jobs picked by type, casting obj1 and obj2 to what that job
 * needs. The jobs are: stamp or clear view tags for a transition, collapse the news app bar, queue
 * a tracking event and schedule a flush, or call a() on obj1.
 */
package ui

import android.view.View
import androidx.constraintlayout.motion.widget.c_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.media.news.ui.NewsFragment
import com.branelor.core_ui.getBinding
import com.launchdarkly.sdk.android.d0_2
import databinding.NewsBinding
import events.TrackingEvent
import tracking.EventTracker

/**
 * Runnable whose work is selected by [type] and performed on [obj1] and [obj2].
 */
class UiTask(val type: Int, val obj1: Any, val obj2: Any) : Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val transition = obj1 as c_2
                val views = obj2 as Array<View>

                // A key of -1 skips its loop; otherwise View.setTag requires an application
                // resource id and throws IllegalArgumentException for any other key.
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q_3 != -1) {
                    for (view in views) {
                        view.setTag(transition.q_3, null)
                    }
                }
            }
            1 -> {
                val fragment = obj1 as NewsFragment
                val position = obj2 as Int

                val linearLayoutManager = (fragment.getBinding() as NewsBinding).newsRecyclerView.layoutManager as LinearLayoutManager

                // This branch only collapses: for example, position 7 with X0() returning 4
                // collapses the bar, and nothing here expands it again.
                if (position >= linearLayoutManager.X0()) {
                    (fragment.getBinding() as NewsBinding).appBarLayout.setExpanded(false)
                }
            }
            2 -> {
                val tracker = obj1 as EventTracker
                val event = obj2 as TrackingEvent
                // The queue is locked only for the add; postDelayed runs after the lock is
                // released.
                synchronized(tracker.queue) { tracker.queue.add(event, tracker.settings) }
                tracker.handler.postDelayed(tracker.flushTask, EventTracker.FLUSH_DELAY)
            }
            else -> {
                (obj1 as d0_2).a()
            }
        }
    }
}
