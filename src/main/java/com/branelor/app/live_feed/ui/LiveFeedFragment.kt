/*
 * Shows a paged live feed in a RecyclerView with themed dividers, backed by a fragment-scoped
 * LiveFeedViewModel. initViews builds the adapter and then subscribes helper objects to the view
 * model's event count, paged list, network state and selected item. Each helper receives an index
 * and this fragment, and the toolbar menu clicks are routed the same way. The view model is also
 * bound to the layout and returned to the base class for navigation.
 */
package com.branelor.app.live_feed.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.tracking.BaseNavigationViewModel
import app.databinding2.BaseLiveFeedBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.home.feed.FeedActionListener
import app.home.feed.FragmentObserver
import app.livefeed.LiveFeedAdapter
import app.livefeed.LiveFeedViewModel
import app.livefeed.ObserverDispatcher
import app.observers.ObserverDispatcher as ObserverHandler
import app.observers.ObserverRouter

class LiveFeedFragment :
    BaseFragmentVM<BaseLiveFeedBinding>() {

    val liveFeedViewModel: LiveFeedViewModel by viewModels { viewModelFactory }

    lateinit var adapter: LiveFeedAdapter

    override fun getLayoutResId(): Int {
        return R.layout.live_feed_fragment
    }

    override fun initViews() {

        liveFeedViewModel.eventCountLiveData.observe(viewLifecycleOwner, ObserverDispatcher(0, this))

        // A new adapter is built each time initViews runs and receives the view model; it must
        // exist before it is assigned to the recycler below.
        adapter = LiveFeedAdapter(liveFeedViewModel)

        binding.run {

            // Separate the feed rows with the app's divider drawable
            val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // When the drawable lookup returns null, setDrawable is skipped and the decoration
            // keeps the default divider it read from the theme.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { itemDecoration.setDrawable(it) }
            recyclerView.addItemDecoration(itemDecoration)

            recyclerView.adapter = adapter

            toolbar.setOnMenuItemClickListener(FeedActionListener(1, this@LiveFeedFragment))

            liveFeedViewModel.pagedFeedList.observe(viewLifecycleOwner, FragmentObserver(2, this@LiveFeedFragment))
            // These three observers share index 2 but are different classes; ObserverHandler is
            // app.observers.ObserverDispatcher renamed on import so it does not clash with
            // app.livefeed.ObserverDispatcher used for the event count.
            liveFeedViewModel.networkState.observe(viewLifecycleOwner, ObserverRouter(2, this@LiveFeedFragment))
            liveFeedViewModel.selectedFeedItemLiveData.observe(viewLifecycleOwner, ObserverHandler(2, this@LiveFeedFragment))

        }
    }

    override fun onBindingReady() {
        binding.setViewModel(liveFeedViewModel)
    }

    override fun getViewModel(): BaseNavigationViewModel {
        return liveFeedViewModel
    }

    companion object {
        const val resultCode = 0
    }
}
