package com.branelor.app.home.combined.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.o_2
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

    lateinit var adapter: CombinedFeedAdapter

    override fun onFragmentInit() {
        // The adapter is built in initProperties so it exists before initViews attaches it to the
        // RecyclerView.
        adapter = CombinedFeedAdapter(feedViewModel)
    }

    override fun initViews() {
        binding.viewModel = feedViewModel
        binding.combinedFeedRecyclerView.adapter = adapter
        binding.combinedFeedTopAppBar.setOnMenuItemClickListener(
            FeedActionListener(this)
        )
        val decoration = o_2(requireContext())
        // If the divider drawable cannot be loaded, the decoration keeps its own default.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { drawable ->
            decoration.a = drawable
        }
        binding.combinedFeedRecyclerView.addItemDecoration(decoration)

        // All four observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated.
        with(feedViewModel) {
            feedItems.observe(viewLifecycleOwner, FragmentObserver(this@CombinedFeedFragment))
            selectedItem.observe(viewLifecycleOwner, SelectedItemObserver(this@CombinedFeedFragment))
            pagedList.observe(viewLifecycleOwner, PagedListObserver(this@CombinedFeedFragment))
            loadState.observe(viewLifecycleOwner, LoadStateObserver(this@CombinedFeedFragment))
        }
    }

}
