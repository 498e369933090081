/*
 * Posts a (false, false) loading state to the fragment's events view model each time the app bar
 * reports that it is fully collapsed.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val fragment: EventsFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        appBarLayout?.let {
            // The offset is zero or negative, so with a range of 200 this matches only at -200.
            if (Math.abs(offset) == it.totalScrollRange) {
                fragment.eventsViewModel.apply {
                    loadingState.postValue(Pair<Boolean, Boolean>(false, false))
                }
            }
        }
    }
}
