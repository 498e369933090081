/*
 * A one-argument callback that passes the given id to the fragment's view model selectItemById.
 */
package app.livefeed

import com.branelor.app.live_feed.ui.LiveFeedFragment

class SelectIdAction(val fragment: LiveFeedFragment) : Function1<Long, Unit>{
    override fun invoke(id: Long) {
        fragment.liveFeedViewModel.selectItemById(id)
    }
}
