/*
 * Shows a paged list of streams under a tab bar. Selecting a tab switches the view model's data
 * source, and scrolling reports the first fully visible row back to it. A UI-state flow drives a
 * loading view and, on success, shows a translation snackbar and redraws the matching row. Several
 * LiveData sources trigger adapter redraws or a pager reload. The adapter is created in
 * onFragmentInit and read in initViews, so that order must hold.
 */
package com.branelor.rooms.streams.ui

import app.main.listeners.DispatchingObserver
import app.main.listeners.ViewObserver
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.classes.model.SectionType
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.Observer
import app.util.AppUtils.Companion.showSnackbar
import app.util.intValueOrZero
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import app.tracking.BaseNavigationViewModel
import stream.StreamAdapter
import stream.StreamsViewModel
import app.attachments2.ListFragmentBinding
import text.capitalizeFirstLetter

class StreamsFragment : BaseFragmentVM<ListFragmentBinding>() {

    private val viewModel: StreamsViewModel by viewModels {
        viewModelFactory
    }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    override fun getLayoutResId(): Int = R.layout.streams_fragment

    /**
     * Must be assigned in onFragmentInit before initViews attaches it, or access throws.
     */
    internal lateinit var adapter: StreamAdapter

    override fun onFragmentInit() {
        adapter = StreamAdapter(viewModel)
    }

    override fun initViews() {
        binding.root.announceForAccessibility(
            getString(R.string.title_stream_fragment)
        )

        // Records STREAMS as the current section in the classes repository.
        viewModel.classesRepository.selectTab(
            SectionType.STREAMS
        )

        binding.recyclerView.adapter = adapter
        // Tells RecyclerView its size doesn't depend on item changes, skipping a full relayout on
        // each change.
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Runs on every scroll event; the layout manager must be a LinearLayoutManager for
                // the cast, and the value is -1 when no row is fully visible.
                viewModel.selectedTab.value =
                    (binding.recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
            }
        })

        viewModel.refreshLiveData.observe(
            viewLifecycleOwner,
            { refresh ->
                if (refresh) {
                    adapter.notifyDataSetChanged()
                }
            }
        )

        // Restores the saved tab before the listener is attached, so this selection doesn't
        // trigger a data-source switch; an out-of-range index selects nothing.
        binding.tabLayout.getTabAt(viewModel.selectedIndex)?.select()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.selectedIndex = tab?.position.intValueOrZero()
                // The tab position indexes streamTypes directly, so that list needs an entry for
                // every tab.
                viewModel.postSelectDataSource(
                    viewModel.streamTypes[viewModel.selectedIndex]
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Collection pauses while the view is below STARTED, and collectLatest drops unfinished
        // handling of a state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.streamsFlow.collectLatest { streamsUiState ->
                streamsUiState doOn { streamUi ->
                    binding.loadingView.visibility = View.GONE

                    binding.root.showSnackbar(
                        String.format(
                            resources.getString(R.string.success_translating_post),
                            capitalizeFirstLetter(streamUi.type)
                        )
                    )

                    // A stream id not in the loaded items gives -1, which takeIf drops; for
                    // example, an id found at index 3 leads to notifyItemChanged(3).
                    adapter.getAdapterItems()?.indexOfFirst {
                        it.streamId == streamUi.streamId
                    }?.takeIf {
                        it != -1
                    }?.let {
                        // Checks the row again before redrawing only that position.
                        if (adapter.getItemByPos(it)?.streamId == streamUi.streamId) {
                            adapter.notifyItemChanged(it)
                        }
                    }
                } doOnLoading {
                    binding.loadingView.visibility = View.VISIBLE
                } doOnError { streamItemUI, _ ->
                    binding.loadingView.visibility = View.GONE
                }
            }
        }

        viewModel.classesList.observe(
            viewLifecycleOwner,
            Observer {
                // Any change to the class list reloads the pager from its first page.
                viewModel.pager.refresh()
            }
        )

        // The stream's pages go to the adapter (DispatchingObserver's StreamsFragment branch).
        viewModel.pagedList.observe(viewLifecycleOwner, DispatchingObserver(11, this))
        // the chip counts the class's new posts
        viewModel.badge.observe(viewLifecycleOwner, ViewObserver(9, this))

        viewModel.updatesLiveData.observe(
            viewLifecycleOwner,
            {
                adapter.notifyDataSetChanged()
            }
        )
        // Applies pending binding expressions now rather than on the next frame.
        binding.executePendingBindings()
        // visible only when the device language isn't English
        binding.avatarView.visibility =
            View.VISIBLE.takeIf { Locale.getDefault().language != "en" } ?: View.GONE
    }

    override fun onBindingReady() {
        // Gives the layout the view model as its presenter variable.
        binding.setPresenter(viewModel)
    }
}
