/*
 * Shows a paged list of classwork assignments, filtered by tabs. A tab selection stores its index
 * on the view model and passes the matching filter to the data source factory. Each filterLiveData
 * emission then refreshes the pager, which submits new pages to the adapter. A separate flow shows
 * or hides the empty-state title.
 */
package com.branelor.classwork.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.assignments2.ClassworkListBinding
import app.classwork.ui.ClassworkListAdapter
import app.classwork.ui.ClassworkListViewModel
import app.home.feed.FragmentObserver
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import app.tracking.BaseNavigationViewModel
import util.intValueOrZero

class ClassworkListFragment : BaseFragmentVM<ClassworkListBinding>() {

    override fun getLayoutResId(): Int = R.layout.classwork_list_fragment

    override fun onFragmentInit() {
        adapter = ClassworkListAdapter(viewModel)
    }

    override fun initViews() {
        binding.assignmentsList.adapter = adapter
        viewModel.pagedAssignments.observe(viewLifecycleOwner) { assignments ->
            adapter.submitList(assignments)
        }
        // Reselects the stored tab when the view is recreated. Because this runs before the
        // listener is added, it does not push a filter again, and the ?. skips an index with no
        // tab.
        binding.tabLayout.getTabAt(viewModel.pendingRefreshes)?.select()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Nothing to do here
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The index is used directly into filterEvents, so that list needs an entry for
                // each tab position; for example, the third tab gives index 2 and selects
                // filterEvents[2].
                val index = intValueOrZero(tab?.position)
                viewModel.pendingRefreshes = index
                viewModel.assignmentsDataSourceFactory.updateFilter(viewModel.filterEvents[index])
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Nothing to do here
            }
        })
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.filterLiveData.observe(viewLifecycleOwner) { viewModel.assignmentsPager.refresh() }
        // the chip counts the class's new posts
        viewModel.filterLiveData.observe(viewLifecycleOwner, FragmentObserver(7, this))

        // Collection is suspended while the view is below STARTED, and collectLatest drops an
        // unfinished update when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.emptyStateFlow.collectLatest { isEmpty: Boolean ->
                binding.emptyTitleView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return viewModel
    }

    lateinit var adapter: ClassworkListAdapter
    private val viewModel: ClassworkListViewModel by viewModels { viewModelFactory }
}
