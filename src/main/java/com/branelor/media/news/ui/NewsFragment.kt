package com.branelor.media.news.ui

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.n_2
import androidx.recyclerview.widget.DividerItemDecoration
import app.main.listeners.ObserverDispatcher
import app.news.feed.NewsAdapter
import app.news.feed.NewsMenuCallbacks
import app.news.feed.NewsViewModel
import app.observers.FragmentObserver
import app.schools.LiveDataObserver
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import databinding.NewsBinding

class NewsFragment : BaseFragmentVM<NewsBinding>() {

    /**
     * The view model is scoped to this fragment and built by the base class factory.
     */
    private val newsViewModel by viewModels<NewsViewModel> { viewModelFactory }

    private lateinit var newsAdapter: NewsAdapter

    /**
     * The base class gets this same instance, so navigation events come from newsViewModel.
     */
    override val viewModel: BaseNavigationViewModel
        get() = newsViewModel

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.news_fragment

    override fun setupUi() {

        // Observers are tied to the view lifecycle, so recreating the view does not stack
        // duplicate observers.
        newsViewModel.newsPosts.observe(viewLifecycleOwner, ObserverDispatcher(12, this))

        newsAdapter = NewsAdapter(
            viewModel = newsViewModel
        )

        // If the divider drawable fails to resolve, the default divider is kept.
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
                setDrawable(it)
            }
        }.let {
            binding.rvNews.addItemDecoration(it)
        }

        binding.rvNews.adapter = newsAdapter

        binding.ntNews.menu

        binding.ntNews.setOnMenuItemClickListener(
            NewsMenuCallbacks(fragment = this@NewsFragment)
        )

        newsViewModel.hideNewsGridView.observe(viewLifecycleOwner, FragmentObserver(8, this))

        newsViewModel.newsEvents.observe(viewLifecycleOwner, n_2(9, this))

        newsViewModel.schoolList.observe(viewLifecycleOwner, LiveDataObserver(6, this))
    }

    override fun bindViewModel() {
        binding.newsViewModel = newsViewModel
    }

    companion object {
        private const val ZERO = 0
    }
}
