/*
 * Watches the app bar's scroll offset and acts once the bar is fully collapsed, for example at
 * offset -200 with a scroll range of 200. It then posts (false, false) to the view model's loading
 * state; partial offsets do nothing.
 */
package app.athletics.ui

import com.branelor.media.athletics.ui.AthleticsFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AthleticsAppBarListener(private val fragment: AthleticsFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null && abs(verticalOffset) == appBarLayout.totalScrollRange) {
            with(fragment.athleticsViewModel) { mutableLoadingState.postValue(Pair(false, false)) }
        }
    }
}
