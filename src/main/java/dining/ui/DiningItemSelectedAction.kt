/*
 * A callback that takes an item id and passes it to the dining fragment's view model as the
 * selected item.
 */
package dining.ui

import com.branelor.media.dining.ui.DiningFragment

class DiningItemSelectedAction(private val fragment: DiningFragment) : (Long) -> Unit {

    override fun invoke(id: Long) {
        fragment.diningViewModel.selectItem(id)
    }

}
