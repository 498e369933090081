/*
 * Shows a paged list of events and wires the events view model's LiveData to the toolbar, the list
 * and navigation. initViews sets the titles and builds the adapter over rvEventsList. It then
 * observes events for full refreshes, single-row removals, opening URLs and info screens, showing
 * dialogs and scrolling. Paged rows and the refresh state arrive on separate LiveData, so an
 * adapter data observer re-applies the last refresh state when inserted or removed rows leave the
 * empty view out of step with the list. onBindingReady hands the view model to the layout binding.
 */
package com.branelor.media.events.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.events.AppBarOffsetListener
import app.events.EventsAdapter
import app.events.EventsMenuListener
import app.events.EventsViewModel
import app.home.feed.FragmentObserver2
import app.main.listeners.ObserverDispatcher as ListStateObserver
import app.main.listeners.ViewObserver
import app.main.listeners.DispatchingObserver
import app.pritavo.ObserverDispatcher as ShareObserver
import app.schools.LiveDataObserver
import app.observers.ObserverRouter
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.notifications5.ItemSpacingDecoration
import eventsbinding.EventsBinding

class EventsFragment : BaseFragmentVM<EventsBinding>() {

    val eventsViewModel: EventsViewModel by viewModels { viewModelFactory }
    lateinit var adapter: EventsAdapter
    override fun getLayoutResId(): Int = R.layout.events_fragment
    override fun getViewModel(): BaseNavigationViewModel = eventsViewModel

    override fun initViews() {
        // activity is null when the fragment is detached, and the activity title is then left
        // unchanged.
        activity?.title = getString(R.string.title_events_fragment)
        eventsViewModel.remoteConfigModule.observe(viewLifecycleOwner) { binding.eventsToolbar.title = it.title }
        binding.eventsToolbar.setOnMenuItemClickListener(EventsMenuListener(this))
        adapter = EventsAdapter(eventsViewModel, binding.rvEventsList)
        binding.rvEventsList.addItemDecoration(ItemSpacingDecoration())
        binding.rvEventsList.adapter = adapter
        eventsViewModel.notifyAdapter.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        eventsViewModel.openUrl.observe(viewLifecycleOwner) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        // Only the dismissed position is notified, so the removal animates instead of every row
        // being rebound as with notifyDataSetChanged.
        eventsViewModel.onEventDismissed.observe(viewLifecycleOwner) { adapter.notifyItemRemoved(it) }
        // The flag is inverted: true hides the list and false shows it.
        eventsViewModel.setErrorGroupVisibility.observe(viewLifecycleOwner) { binding.rvEventsList.visibility = if (it) View.GONE else View.VISIBLE }
        eventsViewModel.openEventInfoScreen.observe(viewLifecycleOwner) { findNavController().navigate(it) }
        // Shown with a null tag in the child fragment manager, which ties the dialog to this
        // fragment.
        eventsViewModel.openEventsInfoDialogFragment.observe(viewLifecycleOwner) { it.show(childFragmentManager, null) }
        eventsViewModel.scrollToPosition.observe(viewLifecycleOwner) { binding.rvEventsList.scrollToPosition(it) }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // The shared observers of this screen: the section's filters, the event pages, their load
        // state and the calendar's state.
        eventsViewModel.sectionLiveData.observe(viewLifecycleOwner, ObserverRouter(12, this))
        eventsViewModel.eventsPagedList.observe(viewLifecycleOwner, FragmentObserver2(10, this))
        eventsViewModel.eventsRefreshState.observe(viewLifecycleOwner, ListStateObserver(7, this))
        // The rows can arrive after the load state (a new list is diffed off the main thread): the
        // list and the empty view are then set again from the state.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only insertions and removals are tracked; changed or moved rows never re-check the
            // state.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rowsChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rowsChanged()
            fun rowsChanged() {
                val state = eventsViewModel.eventsRefreshState.value
                // Re-applies the state only on a mismatch, for example when the empty view is
                // still visible after 5 rows are inserted (true != false). A null state or views
                // that already agree do nothing.
                if (state != null && (binding.emptyView.visibility == View.VISIBLE) != adapter.currentList.isNullOrEmpty()) {
                    ListStateObserver(7, this@EventsFragment).onChanged(state)
                }
            }
        })
        eventsViewModel.loadingStateView.observe(viewLifecycleOwner, ViewObserver(6, this))
        // A row's share, add-to-calendar and directions buttons.
        eventsViewModel.firstActionEvents.events.observe(viewLifecycleOwner, ShareObserver(5, this))
        eventsViewModel.secondActionEvents.events.observe(viewLifecycleOwner, DispatchingObserver(6, this))
        eventsViewModel.thirdActionEvents.events.observe(viewLifecycleOwner, LiveDataObserver(5, this))
    }

    override fun onBindingReady() {
        binding.viewModel = eventsViewModel
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
