package observers

import android.view.View
import androidx.lifecycle.Observer
import app.feature.NamedEntity
import app.util.resolveThemeColor
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.sciotovalleyoh.R

/**
 * Observer of the combined feed's chosen filter: the toolbar's filter item is marked while a
 * filter is set (the view model reloads the feed itself when the filter changes).
 */
class SelectedItemObserver(private val fragment: CombinedFeedFragment) : Observer<NamedEntity?> {

    override fun onChanged(value: NamedEntity?) {
        val toolbar = fragment.binding.combinedFeedTopAppBar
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
