/*
 * Function object that hands a clicked entity to the combined feed fragment's view model as the
 * selected item.
 */
package app.home.feed

import app.feature.NamedEntity
import com.branelor.app.home.combined.ui.CombinedFeedFragment

class CombinedFeedNewsClickLambda(
    val fragment: CombinedFeedFragment
) : (NamedEntity) -> Unit {
    override fun invoke(namedEntity: NamedEntity) {
        fragment.feedViewModel.selectItem(namedEntity)
    }
}
