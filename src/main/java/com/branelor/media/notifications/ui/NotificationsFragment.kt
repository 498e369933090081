/*
 * Shows notifications in a RecyclerView with pull-to-refresh, taking its data from a
 * NotificationsViewModel built by the fragment's view model factory. The adapter is lateinit, so
 * onFragmentInit must run before initViews attaches it. initViews then wires the refresh handler
 * and subscribes three observers, and onBindingReady hands the view model to the data binding.
 */
package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.pritavo.ObserverDispatcher
import app.main.listeners.DispatchingObserver
import app.tracking.BaseNavigationViewModel
import notificationbinding.NotificationsFragmentBinding
import app.notifications4.NotificationsAdapter
import app.notifications4.NotificationsRefreshHandler
import app.notifications4.NotificationsViewModel
import app.schools.LiveDataObserver

class NotificationsFragment : BaseFragmentVM<NotificationsFragmentBinding>() {

    override fun getLayoutResId() = R.layout.notifications_fragment

    /**
     * viewModels scopes this instance to the fragment, so it outlives view recreation.
     */
    val viewModel: NotificationsViewModel by viewModels { viewModelFactory }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    lateinit var adapter : NotificationsAdapter

    override fun onFragmentInit() {
        adapter = NotificationsAdapter()
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(NotificationsRefreshHandler(this))
        // Bound to viewLifecycleOwner, these observers stop when the view is destroyed and are not
        // stacked when initViews runs again on a new view.
        viewModel.notifications.observe(viewLifecycleOwner, LiveDataObserver(7, this))
        viewModel.pendingCount.observe(viewLifecycleOwner, ObserverDispatcher(6, this))
        viewModel.loadState.observe(viewLifecycleOwner, DispatchingObserver(7, this))
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    companion object {

        const val defaultTabIndex = 0x0
    }
}
