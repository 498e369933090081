/*
 * Shows a student's avatar, name, balance and reward list, read from a BehaviorViewModel held in
 * the parent fragment's ViewModelStore and shared with the parent's other children. initViews
 * creates the reward adapter, requests the rewards, starts collecting viewState and then attaches
 * the adapter to the RecyclerView. Each emitted state switches between a loading view and the
 * content layout, and may fill in the header and the list.
 */
package com.branelor.pbis.behavior

import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import databinding.StudentOverviewBinding
import imageloading.loadAvatar
import app.behavior.rewards.BehaviorViewModel
import app.behavior.rewards.RewardListAdapter

class StudentOverviewFragment : BaseFragmentVM<StudentOverviewBinding>() {
    /**
     * A new adapter is created at the start of initViews, and it must exist before the collector
     * submits a list. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RewardListAdapter

    /**
     * Resolved on first access through the view model delegate. requireParentFragment throws if
     * the fragment has no parent.
     */
    private val parentOwner by lazy(mode = LazyThreadSafetyMode.NONE) { requireParentFragment() }

    /**
     * The store always comes from the parent. If the parent doesn't expose a default factory and
     * extras, this fragment's own factory and empty extras are used instead.
     */
    private val behaviorViewModel: BehaviorViewModel by createViewModelLazy(
        viewModelClass = BehaviorViewModel::class,
        storeProducer = { parentOwner.viewModelStore },
        extrasProducer = { (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
    )

    override fun getLayoutResId() = R.layout.student_overview_fragment

    override fun getViewModel() = behaviorViewModel

    override fun initViews() {
        adapter = RewardListAdapter()

        // Called directly, outside the lifecycle-bound coroutine, so it runs every time initViews
        // runs, whatever the lifecycle state.
        behaviorViewModel.loadRewards()

        // Bound to the view lifecycle, so the collector ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted{behaviorViewModel.viewState.collect{
            when (it.viewStatus) {
                BehaviorViewModel.ViewStatus.Idle -> {
                    binding.contentLayout.isVisible = false
                    binding.loadingView.isVisible = true
                }
                BehaviorViewModel.ViewStatus.Error -> {
                    binding.contentLayout.isVisible = true
                    binding.loadingView.isVisible = false

                    binding.ivAvatar.loadAvatar(it.student?.avatar, it.student?.name, null, R.color.tan10, R.color.primaryPurple)
                    binding.tvName.text = it.student?.name
                    binding.tvBalance.text = it.student?.balance.toString()
                    val rewardList = it.rewardsList
                    // A null or empty rewards list hides the whole rewards section and shows the
                    // placeholder. The adapter keeps the list it already had.
                    if (!rewardList.isNullOrEmpty()) {
                        adapter.submitList(rewardList)
                        binding.emptyRewards.isVisible = false
                        binding.rewardsLayout.isVisible = true
                    } else{
                        binding.emptyRewards.isVisible = true
                        binding.rewardsLayout.isVisible = false
                    }

                }
                else -> {
                    binding.contentLayout.isVisible = true
                    binding.loadingView.isVisible = false
                }
            }
        }
        }

        // Binds the adapter instance created at the start of this call, so running initViews again
        // points the RecyclerView at the fresh adapter.
        binding.rvRewards.adapter = adapter
    }

    companion object {
        const val defaultIndex = 0
    }
}
