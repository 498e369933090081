/*
 * Shows a sections menu list using a SectionsViewModel built from the inherited viewModelFactory.
 * The adapter is created from that view model in onFragmentInit, and initViews attaches it to the
 * recycler view. initViews also subscribes observers to the view model's menu items, click events
 * and navigation events.
 */
package com.branelor.app.main.menu.sections

import androidx.fragment.app.viewModels
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import databinding.SectionsMenuFragmentBinding
import app.home.feed.FragmentObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverRouter
import app.ui.sections.ClickHandler
import app.ui.sections.SectionsMenuAdapter
import app.ui.sections.SectionsViewModel
import app.tracking.BaseNavigationViewModel

class SectionsMenuFragment : BaseFragmentVM<SectionsMenuFragmentBinding>() {

    /**
     * The viewModels delegate creates this lazily on first access and scopes it to this fragment.
     */
    val sectionsViewModel: SectionsViewModel by viewModels { viewModelFactory }

    /**
     * Assigned only in onFragmentInit; reading it before then throws.
     */
    lateinit var adapter: SectionsMenuAdapter

    override fun onFragmentInit() {
        adapter = SectionsMenuAdapter(sectionsViewModel)
    }


    override fun getLayoutResId(): Int {
        return R.layout.sections_menu_fragment
    }

    override fun initViews() {
        binding.sectionsRecyclerView.adapter = adapter

        sectionsViewModel.menuItems.observe(viewLifecycleOwner, FragmentObserver(4, this))

        sectionsViewModel.itemClickEvent.observe(viewLifecycleOwner, ObserverRouter(4, this))

        sectionsViewModel.navigationEvent.observe(viewLifecycleOwner, ObserverDispatcher(4, this))

        binding.actionButton.setOnClickListener(ClickHandler(0, this))
    }

    override fun onBindingReady() {
        binding.setViewModel(sectionsViewModel)
    }

    /**
     * Returns the same sectionsViewModel, so SectionsViewModel must be a BaseNavigationViewModel.
     */
    override fun getViewModel(): BaseNavigationViewModel = sectionsViewModel
}
