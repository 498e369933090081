/*
 * Hosts a tabbed pager whose tabs come from the BehaviorViewModel that this fragment owns, so
 * nested fragments looking up their parent share it. initViews turns off swiping, ties tab
 * selection to the pager page and the floating button's visibility, and collects viewState while
 * the view is started. A Loaded state builds the pager adapter and the tabs. Loading and Done show
 * or hide the progress bar. onBindingReady hands the view model and the view lifecycle to the data
 * binding.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.behavior.rewards.BehaviorPagerAdapter
import app.behavior.rewards.BehaviorViewModel
import app.main.listeners.ViewClickListener
import app.tracking.BaseNavigationViewModel
import app.databinding3.TabbedPagerBindingBase
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.FlowCollector

class BehaviorFragment :
    BaseFragmentVM<TabbedPagerBindingBase>() {
    /**
     * The owner is this fragment itself, so the view model is scoped to it rather than to the
     * activity.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: BehaviorViewModel by createViewModelLazy(
        BehaviorViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { viewModelFactory }
    )

    override fun getLayoutResId(): Int = R.layout.behavior_fragment

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_behavior_fragment))
        // With swiping off, pages change only through the tab listener below.
        binding.pager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting the tab at position 1, for example, moves the pager to page 1 and
                // shows the button. Any other position hides it.
                binding.pager.currentItem = tab.position
                // The button is only shown on the second tab
                binding.fab.visibility =
                    if (tab.position == 1) View.VISIBLE else View.GONE
            }
        })

        // Collection is suspended while the view is below STARTED and resumes when it is started
        // again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            requireViewModel().viewState.collect(TabStateCollector())
        }
    }

    override fun onBindingReady() {
        // Setting the view lifecycle as owner lets bound observable values update the layout only
        // while the view exists.
        binding.viewState = requireViewModel()
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun getViewModel(): BaseNavigationViewModel = requireViewModel()

    fun requireViewModel(): BehaviorViewModel = viewModel

    companion object {
        const val fragmentId = 0
    }

    private inner class TabStateCollector :
        FlowCollector<BehaviorViewModel.ViewState2> {
        override suspend fun emit(value: BehaviorViewModel.ViewState2) {
            when (val status = value.viewStatus) {
                is BehaviorViewModel.ViewStatus.Loaded -> {
                    // The adapter gets the loaded data, and tabs are added in the same order so
                    // tab positions match pages.
                    binding.pager.adapter = BehaviorPagerAdapter(this@BehaviorFragment, status.data)
                    status.data.tabs.forEach {
                        val tab = binding.tabLayout.newTab().setText(it.title)
                        // Only the first tab added is selected, because tabCount is 0 only then.
                        // Selecting it fires onTabSelected, which sets page 0 and hides the
                        // button.
                        binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)

                        // The button's click handler is set only when some tab's content is a
                        // StudentNotesFragment. If several tabs match, the last one wins.
                        if (it.content is StudentNotesFragment) {
                            binding.fab.setOnClickListener(
                                ViewClickListener(
                                    6,
                                    this@BehaviorFragment
                                )
                            )
                        }
                    }
                }
                is BehaviorViewModel.ViewStatus.Done -> {
                    binding.progress.visibility = View.GONE
                }
                is BehaviorViewModel.ViewStatus.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }
}
