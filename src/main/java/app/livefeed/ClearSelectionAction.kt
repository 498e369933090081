/*
 * A no-argument callback that calls the fragment's view model selectItemById with null.
 */
package app.livefeed

import com.branelor.app.live_feed.ui.LiveFeedFragment

class ClearSelectionAction(val fragment: LiveFeedFragment) : Function0<Unit>{
    override fun invoke() {
        fragment.liveFeedViewModel.selectItemById(null)
    }
}
