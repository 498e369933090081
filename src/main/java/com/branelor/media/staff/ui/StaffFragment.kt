package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.feature.NamedEntity
import app.feed2.DispatchObserver
import app.home.feed.FragmentObserver
import app.observers.ObserverDispatcher
import com.branelor.app.filters.FiltersBottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import tracking.BackPressHandler
import app.staff.StaffItemDecoration
import staff.ui.StaffListAdapter
import staff.ui.StaffViewModel
import app.staff.StaffListBinding
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R

class StaffFragment : BaseFragmentVM<StaffListBinding>(), BackPressHandler {

    override fun getLayoutResId(): Int = R.layout.staff_fragment

    override fun getViewModel(): StaffViewModel = staffViewModel

    val staffViewModel: StaffViewModel by viewModels { viewModelFactory }

    lateinit var adapter: StaffListAdapter
    private var searchView: SearchView? = null
    var job: kotlinx.coroutines.Job? = null
    lateinit var searchItem: MenuItem
    private var searchQuery: String = ""

    override fun onFragmentInit() {
        adapter = StaffListAdapter(staffViewModel)
    }

    override fun onBackPressed(): Boolean {
        // The searchItem is checked for initialisation first because it is lateinit and may not be
        // set yet when back is pressed.
        if (searchView != null && ::searchItem.isInitialized && searchItem.isActionViewExpanded) {
            searchItem.collapseActionView()
            // Returning false means the press was consumed by collapsing the search. Returning
            // true lets the normal back handling go ahead.
            return false
        }
        return true
    }

    override fun initViews() {
        binding.setViewModel(staffViewModel)
        binding.rvStaffList.adapter = adapter
        binding.rvStaffList.addItemDecoration(StaffItemDecoration())

        binding.toolbarStaff.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_filter) showDepartmentFilters()
            if (it.itemId == R.id.action_show_fav) {
                // This toggles the favourites filter: the checked state becomes the opposite of
                // the view model flag, then is written back.
                it.isChecked = !staffViewModel.showingOnlyFav
                staffViewModel.showingOnlyFav = it.isChecked
            }
            true
        }

        // The dispatchers' staff cases: the section's filters become the departments, and a chosen
        // department reloads the list.
        staffViewModel.section.observe(viewLifecycleOwner, DispatchObserver(6, this))
        staffViewModel.selectedStaff.distinctUntilChanged().observe(viewLifecycleOwner, FragmentObserver(12, this))
        initSearch()

        staffViewModel.staffErrorTitleIdEvent.observe(viewLifecycleOwner) {
            binding.tvNoStaff.text = getString(it)
        }

        staffViewModel.staffUiModelListEvent.observe(viewLifecycleOwner) { staffListAdapterItems ->
            staffListAdapterItems.let {
                adapter.submitList(it)
                // Each new list jumps to the top so a filtered or refreshed result is not shown
                // mid-scroll.
                binding.rvStaffList.scrollToPosition(0)
            }
        }
        // The empty view follows the load state; registered after the list so that it reads the rows.
        staffViewModel.networkState.observe(viewLifecycleOwner, ObserverDispatcher(14, this))

        staffViewModel.staffLoadNextEvent.observe(viewLifecycleOwner) {
            // The "next" group is revealed only when the snapshot already holds items, so an empty
            // first load shows no pager.
            if (staffViewModel.snapshot().isNotEmpty()) {
                binding.nextProgress.animate().alpha(0f).start()
                binding.groupNext.visibility = View.VISIBLE
                binding.groupNext.animate().alpha(1f).start()
            }
        }

        staffViewModel.staffLoadEvent.observe(viewLifecycleOwner) {
            // The "next" group fades out and is hidden only after the fade ends. The spinner's end
            // action is then cleared so it does not run again.
            binding.groupNext.animate().withEndAction(object : Runnable {
                override fun run() {
                    binding.groupNext.visibility = View.GONE
                    binding.nextProgress.animate().alpha(1f).withEndAction(null).start()
                }
            }).alpha(0f).start()
        }
    }

    /** The toolbar's search: a query searches the directory (typing waits for a pause); closing it lists all again. */
    private fun initSearch() {
        searchItem = binding.toolbarStaff.menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                job?.cancel()
                search(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                job?.cancel()
                job = viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    search(newText)
                }
                return true
            }
        })
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                job?.cancel()
                search("")
                return true
            }
        })
    }

    private fun search(query: String) {
        if (query == searchQuery) return
        searchQuery = query
        staffViewModel.staffDataSourceFactory.query = query
        staffViewModel.staffDataSourceFactory.refresh()
    }

    /** The department filter sheet, as the news screen opens its own. */
    private fun showDepartmentFilters() {
        val departments = staffViewModel.staffList.value.orEmpty()
        FiltersBottomSheetDialog().apply {
            onFilterSelected = { id -> staffViewModel.selectedStaff.value = departments.firstOrNull { it.entityId == id } }
            onClearFilters = { staffViewModel.selectedStaff.value = null }
            arguments = Bundle().apply {
                putSerializable("filters", departments.map { NamedEntity(it.entityName, it.entityId) }.toTypedArray())
                putLong("selected_filter_id", staffViewModel.selectedStaff.value?.entityId ?: -1L)
            }
        }.show(parentFragmentManager, "FiltersBottomSheetDialog")
    }
}
