/*
 * Shows the combined feed in a RecyclerView bound to CombinedFeedViewModel, which is built by the
 * base class's viewModelFactory and also serves as the navigation view model. onFragmentInit
 * creates the adapter. initViews then attaches it along with the top bar menu handler, a divider
 * and four LiveData observers, so onFragmentInit must run first. A filter picked elsewhere reaches
 * the view model through setSelectedFeedOnViewModelAndRefreshFeed.
 */
package com.branelor.app.home.combined.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.feature.NamedEntity
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.home.feed.CombinedFeedAdapter
import app.home.feed.CombinedFeedViewModel
import app.home.feed.FeedActionListener
import app.home.feed.FragmentObserver
import feed.LoadStateObserver
import feedbinding.CombinedFeedFragmentBinding
import observers.PagedListObserver
import observers.SelectedItemObserver
import app.tracking.BaseNavigationViewModel

class CombinedFeedFragment : BaseFragmentVM<CombinedFeedFragmentBinding>() {
    val feedViewModel: CombinedFeedViewModel by viewModels { viewModelFactory }
    override fun getViewModel(): BaseNavigationViewModel = feedViewModel
    override fun getLayoutResId(): Int = R.layout.combined_feed_fragment

    /**
     * Assigned in onFragmentInit, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CombinedFeedAdapter

    override fun onFragmentInit() {
        adapter = CombinedFeedAdapter(feedViewModel)
    }

    override fun initViews() {
        binding.viewModel = feedViewModel
        binding.combinedFeedRecyclerView.adapter = adapter
        binding.combinedFeedTopAppBar.setOnMenuItemClickListener(
            FeedActionListener(this)
        )
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { drawable ->
            decoration.setDrawable(drawable)
        }
        binding.combinedFeedRecyclerView.addItemDecoration(decoration)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // re-created view does not pile up duplicate observers.
        with(feedViewModel) {
            feedItems.observe(viewLifecycleOwner, FragmentObserver(this@CombinedFeedFragment))
            selectedItem.observe(viewLifecycleOwner, SelectedItemObserver(this@CombinedFeedFragment))
            pagedList.observe(viewLifecycleOwner, PagedListObserver(this@CombinedFeedFragment))
            loadState.observe(viewLifecycleOwner, LoadStateObserver(this@CombinedFeedFragment))
        }
    }

    /** The feed of the filter chosen in the filters sheet, from its first page. */
    fun setSelectedFeedOnViewModelAndRefreshFeed(item: NamedEntity) {
        feedViewModel.selectItem(item)
    }
}
