/*
 * Shows a list of incentive log entries from a BehaviorViewModel that lives in the parent
 * fragment's store. initViews creates the adapter, starts loadRewards on the view model's own
 * scope on the IO dispatcher, and collects viewState into an inner collector. For each state, the
 * collector switches between the progress spinner and the content container, then between the
 * empty-text message and the header plus list, and passes any non-empty list to the adapter.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.behavior.rewards.BehaviorViewModel
import app.behavior.rewards.LogListAdapter
import app.databinding3.ActivityLogBindingBase
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BehaviorActivityLogFragment :
    BaseFragmentVM<ActivityLogBindingBase>() {
    // The view model is shared with the parent fragment
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * Using the owner's store returns the same BehaviorViewModel instance the parent created; if
     * the owner offers no defaults, empty extras and this fragment's own factory are used.
     */
    private val viewModel: BehaviorViewModel by createViewModelLazy(
        BehaviorViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    private lateinit var adapter: LogListAdapter

    override fun getLayoutResId(): Int = R.layout.behavior_activity_log_fragment

    override fun initViews() {
        adapter = LogListAdapter()

        // This runs on viewModelScope, not a view scope, so loading outlives this view and starts
        // again each time initViews runs.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadRewards()
        }

        // State is collected only while the fragment's view is at least created; collection pauses
        // below that state.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.viewState.collect(ActivityLogStateCollector())
        }

        binding.activityLogList.adapter = adapter
    }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    companion object {
        const val fragmentId = 0
    }

    private inner class ActivityLogStateCollector :
        FlowCollector<BehaviorViewModel.ViewState2> {
        override suspend fun emit(value: BehaviorViewModel.ViewState2) {
            // Idle is treated as still loading; every other status shows the container.
            if (value.viewStatus == BehaviorViewModel.ViewStatus.Idle) {
                binding.progressList.visibility = View.VISIBLE
                binding.container.visibility = View.GONE
            } else {
                binding.progressList.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                val list = value.incentiveList
                // On an empty list the adapter is not updated, so older rows stay in it but
                // hidden.
                if (list.isEmpty()) {
                    binding.emptyLogText.visibility = View.VISIBLE
                    binding.activityLogList.visibility = View.GONE
                    binding.logHeader.visibility = View.GONE
                } else {
                    binding.emptyLogText.visibility = View.GONE
                    binding.activityLogList.visibility = View.VISIBLE
                    binding.logHeader.visibility = View.VISIBLE
                    // The adapter is assigned before collection starts, so this never touches an
                    // uninitialized lateinit.
                    adapter.submitList(list)
                }
            }
        }
    }
}
