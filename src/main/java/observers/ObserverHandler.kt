package observers

import android.view.View
import androidx.lifecycle.Observer
import app.util.resolveThemeColor
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.sciotovalleyoh.R
import school.model.FilterModel

/**
 * Observer of a screen's selected filter; [kind] 2 is the live feed ([target] a LiveFeedFragment):
 * the feed shows the chosen filter's posts (all posts when none) from the first page, and the
 * toolbar's filter item is marked while a filter is set, as on the news screen.
 */
class ObserverHandler(private val kind: Int, private val target: Any) : Observer<FilterModel?> {

    override fun onChanged(value: FilterModel?) {
        if (kind != 2) return
        val fragment = target as LiveFeedFragment
        fragment.liveFeedViewModel.updateFilter(value?.id)
        val toolbar = fragment.binding.toolbar
        toolbar.findViewById<View>(R.id.live_feed_filter)?.let {
            it.setBackgroundResource(R.drawable.circle_menu_item_primary)
            // Full alpha marks an active filter; 25 of 255 leaves the circle faint.
            it.background.alpha = if (value != null) 255 else 25
        }
        toolbar.menu.findItem(R.id.live_feed_filter)?.icon?.setTint(
            fragment.requireContext().resolveThemeColor(
                if (value != null) com.google.android.material.R.attr.colorOnPrimary
                else com.google.android.material.R.attr.colorPrimary
            )
        )
    }
}
