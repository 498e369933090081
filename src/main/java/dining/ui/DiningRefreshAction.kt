/*
 * A no-argument callback that passes a null item id to the dining view model's selectItem.
 */
package dining.ui

import com.branelor.media.dining.ui.DiningFragment

class DiningRefreshAction(private val fragment: DiningFragment) : () -> Unit {

    override fun invoke() {
        fragment.diningViewModel.selectItem(null)
    }

}
