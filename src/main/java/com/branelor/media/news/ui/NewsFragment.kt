/*
 * Shows the news feed as a divided RecyclerView list fed by NewsViewModel. The base class calls
 * initViews, which builds the adapter, wires the toolbar menu to a callback holding this fragment
 * and registers four LiveData observers, each of which receives this fragment. onBindingReady
 * gives the layout binding the same view model.
 */
package com.branelor.media.news.ui

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.news.feed.NewsEventsObserver as n_2
import androidx.recyclerview.widget.DividerItemDecoration
import app.observers.ObserverDispatcher
import app.news.feed.NewsAdapter
import app.news.feed.NewsMenuCallbacks
import app.news.feed.NewsViewModel
import app.main.listeners.ObserverDispatcher as FragmentObserver
import app.schools.LiveDataObserver
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import databinding.NewsBinding

class NewsFragment : BaseFragmentVM<NewsBinding>() {

    /**
     * Created lazily on first access through viewModelFactory and scoped to this fragment, so it
     * outlives view recreation.
     */
    val newsViewModel by viewModels<NewsViewModel> { viewModelFactory }

    /**
     * Set only in initViews; reading it earlier throws.
     */
    lateinit var newsAdapter: NewsAdapter

    override fun getViewModel(): BaseNavigationViewModel = newsViewModel

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.news_fragment

    override fun initViews() {

        // Every observer here is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and not stacked when the view is rebuilt.
        newsViewModel.activeTerm.observe(viewLifecycleOwner, ObserverDispatcher(12, this))

        newsAdapter = NewsAdapter(
            newsViewModel = newsViewModel
        )

        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
                setDrawable(it)
            }
        }.let {
            binding.rvNews.addItemDecoration(it)
        }

        binding.rvNews.adapter = newsAdapter

        binding.ntNews.menu

        binding.ntNews.setOnMenuItemClickListener(
            NewsMenuCallbacks(delegate = this@NewsFragment)
        )

        newsViewModel.pagedList.observe(viewLifecycleOwner, FragmentObserver(8, this))

        newsViewModel.newsEvents.observe(viewLifecycleOwner, n_2(9, this))

        newsViewModel.selectedItemView.observe(viewLifecycleOwner, LiveDataObserver(6, this))
    }

    override fun onBindingReady() {
        binding.newsViewModel = newsViewModel
    }

    companion object {
        private const val ZERO = 0
    }
}
