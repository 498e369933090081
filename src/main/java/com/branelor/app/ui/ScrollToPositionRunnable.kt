package com.branelor.app.ui

import com.branelor.media.events.ui.EventsFragment

/**
 * Posted after the events list started scrolling to [position]: collapses the app bar so the
 * item scrolled to is not left under it (the top of the list expands it instead).
 */
class ScrollToPositionRunnable(
    private val fragment: EventsFragment,
    private val position: Int
) : Runnable {

    override fun run() {
        // The view may be gone by the time the post runs.
        if (fragment.view == null || position < 0) return
        fragment.binding.appBarLayout.setExpanded(false)
    }
}
