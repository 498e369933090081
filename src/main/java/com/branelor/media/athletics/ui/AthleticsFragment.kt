/*
 * Shows the athletics screen: a paged list in a RecyclerView fed by AthleticsViewModel, with a
 * toolbar, filter button, progress bar and score count label. initViews builds the adapter and
 * then attaches click listeners and LiveData observers, all bound to viewLifecycleOwner so they
 * stop when the view is destroyed. Navigation uses single events: a non-null value in
 * selectedEvent, selectedScore or openFilters triggers a move and is then reset to null. The same
 * view model instance also goes to the layout binding and to the base fragment.
 */
package com.branelor.media.athletics.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.athletics.ui.AthleticsAdapter
import app.athletics.ui.AthleticsAppBarListener
import app.athletics.ui.AthleticsViewModel
import app.athletics.ui2.FragmentCallback
import app.home.feed.FragmentObserver
import app.home.feed.FragmentObserver2
import app.observers.ObserverRouter
import app.livefeed.ObserverDispatcher as CalendarStateObserver
import app.main.listeners.ObserverDispatcher as CalendarInsertObserver
import app.observers.ObserverDispatcher as MapsObserver
import app.pritavo.ObserverDispatcher as SectionFiltersObserver
import com.branelor.core_ui.BaseFragmentVM
import app.attachments4.ActionClickListener2
import com.branelor.sciotovalleyoh.R
import athletics.AthleticsBinding
import app.notifications5.ItemSpacingDecoration

class AthleticsFragment : BaseFragmentVM<AthleticsBinding>(), FragmentCallback.Host {

    /**
     * Assigned in initViews; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AthleticsAdapter

    override fun getLayoutResId() = R.layout.athletics_fragment

    override fun onFragmentInit() {}

    override fun initViews() {
        // Created before any observer below, since the pagedList and data observers read this
        // field.
        adapter = AthleticsAdapter(athleticsViewModel, binding.rvAthletics)
        binding.rvAthletics.addItemDecoration(ItemSpacingDecoration())
        binding.rvAthletics.adapter = adapter

        // scoreCount is observed twice, here for the label and again below with a shared observer;
        // a null value hides the label.
        athleticsViewModel.scoreCount.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.scoreCount.text = it.name
            }
            binding.scoreCount.isVisible = it != null
        }

        // Every menu click goes to the view model and is reported as handled by returning true.
        binding.toolbar.setOnMenuItemClickListener {
            athleticsViewModel.onMenuItemClick(it.itemId)
            true
        }

        athleticsViewModel.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // After each new list, the view scrolls back to the first position.
            binding.rvAthletics.smoothScrollToPosition(INITIAL_STATE)
        }

        // The rows can arrive after the load state (a new list is diffed off the main thread): the
        // list and the empty view are then set again from the state.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rowsChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rowsChanged()
            fun rowsChanged() {
                val state = athleticsViewModel.networkState.value
                // Re-applies the state only when visibility disagrees with the rows: for example,
                // the list is hidden while 3 rows just arrived (false == false), or it is shown
                // while the rows became empty (true == true). With no state yet, nothing happens.
                if (state != null && binding.rvAthletics.isVisible == adapter.currentList.isNullOrEmpty()) {
                    // A new observer is built and called directly with the current state instead
                    // of waiting for a LiveData change.
                    FragmentObserver2(9, this@AthleticsFragment).onChanged(state)
                }
            }
        })

        athleticsViewModel.selectedFilters.observe(viewLifecycleOwner) { selectedFilters ->
            val selectedFiltersNotEmpty = selectedFilters.isNullOrEmpty().not()
            // A null or empty selection both count as no filters and show the default icon.
            binding.filterButton.setImageResource(
                if (selectedFiltersNotEmpty) {
                    R.drawable.ic_filters_selected
                } else {
                    R.drawable.ic_filters_default
                }
            )
        }

        // Clicks are only reported to the view model; no navigation happens here.
        binding.filterButton.setOnClickListener { athleticsViewModel.onFilterButtonClick() }
        // The "choose team/sport" line opens the teams and sports to pick several of.
        binding.filterText.setOnClickListener(ActionClickListener2(3, this))

        athleticsViewModel.selectedEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                AthleticsFragmentDirections.toEventDetailsFragment(it)
                    .navigate()
                // Clearing the value after navigating stops the same event from firing again when
                // the LiveData re-delivers its last value to a new view; the null check then skips
                // the cleared value.
                athleticsViewModel.selectedEvent.value = null
            }
        }

        athleticsViewModel.selectedScore.observe(viewLifecycleOwner) {
            if (it != null) {
                AthleticsFragmentDirections.toScoresDetailsFragment(it)
                    .navigate()
                // Same navigate-then-clear pattern as selectedEvent.
                athleticsViewModel.selectedScore.value = null
            }
        }

        athleticsViewModel.openFilters.observe(viewLifecycleOwner) {
            // Any non-null value opens the filters; the value itself is not used.
            if (it != null) {
                AthleticsFragmentDirections.toFiltersFragment()
                    .navigate()
                athleticsViewModel.openFilters.value = null
            }
        }

        athleticsViewModel.isLoading.observe(viewLifecycleOwner) {
            // A null value counts as not loading.
            binding.progressBar.isVisible = it == true
        }

        athleticsViewModel.title.observe(viewLifecycleOwner) {
            binding.toolbar.title = it
        }

        binding.appBar.addOnOffsetChangedListener(AthleticsAppBarListener(this))

        // The shared observers of this screen: the section's teams/sports, the chosen ones, the
        // list's load state, the calendar's state and a game's share, calendar and place buttons.
        athleticsViewModel.scoreCount.observe(viewLifecycleOwner, SectionFiltersObserver(4, this))
        athleticsViewModel.selectedFilters.observe(viewLifecycleOwner, FragmentObserver(9, this))
        // This is the same observer type that the data observer above calls directly, so the load
        // state is applied both when it changes and after rows arrive.
        athleticsViewModel.networkState.observe(viewLifecycleOwner, FragmentObserver2(9, this))
        athleticsViewModel.calendarState.observe(viewLifecycleOwner, CalendarStateObserver<Any?>(6, this))
        athleticsViewModel.scoreClickEvent.observe(viewLifecycleOwner, ObserverRouter(11, this))
        athleticsViewModel.scoreCalendarEvent.observe(viewLifecycleOwner, CalendarInsertObserver(6, this))
        athleticsViewModel.scoreLocationEvent.observe(viewLifecycleOwner, MapsObserver(10, this))
    }

    override fun onBindingReady() {
        // Gives the layout's data binding the same instance that the observers use.
        binding.viewModel = athleticsViewModel
    }

    // The view model is created with the factory supplied by the base fragment
    val athleticsViewModel by viewModels<AthleticsViewModel> { viewModelFactory }

    override fun getViewModel() = athleticsViewModel

    /** Goes to the destination of these directions in this screen's navigation graph. */
    private fun NavDirections.navigate() = findNavController().navigate(this)

    companion object {
        // Adapter position that the list scrolls to after each new list.
        const val INITIAL_STATE = 0
    }
}
