/*
 * Routes a click on a list item to one of three view-model events, chosen by the type code given
 * at construction, each carrying the item's athletic score.
 */
package app.athletics.ui2

import android.view.View
import databinding.AthleticsListItemView

class AthleticScoreClickListener(
    private val clickHandler: ClickHandler,
    private val type: Int
) : View.OnClickListener {


    interface ClickHandler {
    }

    // type tells which view of the list item was clicked
    override fun onClick(v: View?) {
        val handler = clickHandler as AthleticsListItemView
        val item = handler.athleticScore
        // Without a bound view model, the click is dropped.
        val viewModel = handler.viewModel ?: return

        // Codes other than 1, 2 and 3 do nothing.
        when (type) {
            1 -> viewModel.scoreClickEvent.setValue(item)
            2 -> viewModel.scoreCalendarEvent.setValue(item)
            3 -> viewModel.scoreLocationEvent.setValue(item)
            else -> {}
        }
    }
}
