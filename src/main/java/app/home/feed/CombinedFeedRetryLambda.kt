/*
 * Function object that clears the combined feed's selection by passing null to the view model's
 * selectItem.
 */
package app.home.feed

import com.branelor.app.home.combined.ui.CombinedFeedFragment

class CombinedFeedRetryLambda(
    val fragment: CombinedFeedFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.feedViewModel.selectItem(null)
    }
}
