/*
 * Turns a swipe-to-refresh gesture into a Unit posted to the home view model's refresh trigger;
 * fragment must be a HomeFragment.
 */
package app.feed2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.home.ui.HomeFragment

class HomeRefreshListener(val fragment: Any) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val home = fragment as HomeFragment
        home.homeViewModel.refreshTrigger.postValue(Unit)
    }
}
