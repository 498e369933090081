/*
 * Runs the home screen with a fragment-scoped HomeViewModel that is bound to the layout once the
 * binding is ready. initViews hands its activeItems and schoolFeed LiveData, and the swipe-refresh
 * gesture, to helper classes that each receive this fragment and an index. Snap callbacks come
 * back through SnapPositionListener and keep the tab strip on the snapped page.
 */
package com.branelor.app.home.ui

import androidx.fragment.app.viewModels
import app.tracking.BaseNavigationViewModel
import app.databinding2.HomeScreenBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.home.feed.FragmentObserver
import app.feed2.DispatchObserver
import app.feed2.HomeFeedAdapter
import app.feed2.HomeRefreshListener
import app.feed2.HomeViewModel
import app.feed2.SnapScrollListener.SnapPositionListener

class HomeFragment
    : BaseFragmentVM<HomeScreenBinding>(), SnapPositionListener {

    // viewModels ties the instance to this fragment's lifetime and builds it with the factory that
    // the base class supplies.
    val homeViewModel: HomeViewModel by viewModels { viewModelFactory }

    lateinit var combinedFeedAdapter: HomeFeedAdapter

    override fun onPositionSnapped(position: Int) {
        // getTabAt returns null for a position outside the tab count, so a snap past the last tab
        // selects nothing.
        val tab = binding.tabLayout.getTabAt(position)
        tab?.select()
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_fragment
    }

    override fun onFragmentInit() {
    }

    override fun initViews() {
        binding.run {
            homeViewModel.activeItems.observe(viewLifecycleOwner, DispatchObserver(0, this@HomeFragment))
            homeViewModel.schoolFeed.observe(viewLifecycleOwner, FragmentObserver(1, this@HomeFragment))

            swipeRefresh.setOnRefreshListener(HomeRefreshListener(this@HomeFragment))
        }
    }

    override fun onBindingReady() {
        binding.viewModel = homeViewModel
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return homeViewModel
    }

    companion object {
        const val resultCode = 0
    }
}
