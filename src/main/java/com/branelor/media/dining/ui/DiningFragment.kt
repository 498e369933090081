/*
 * Shows the dining list in a RecyclerView and turns the view model's LiveData events into view
 * changes: a fetch error toggles the error group, while the refresh item and a tap on the error
 * group fetch the list again. Other events redraw the list, open a venue's map URL or scroll to
 * the top. The adapter is built in onFragmentInit and must exist before initViews attaches it.
 * onBindingReady hands the view model to the layout binding.
 */
package com.branelor.media.dining.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import app.tracking.BaseNavigationViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.attachments4.ActionClickListener2
import app.imageeditor.ActionCallback
import app.livefeed.ObserverDispatcher as DisclaimerObserver
import app.main.listeners.ScreenObserver
import app.schools.LiveDataObserver
import app.menu.MenuLabel
import dining.ui.DiningListAdapter
import dining.ui.DiningViewModel
import diningbinding.DiningBinding

class DiningFragment : BaseFragmentVM<DiningBinding>() {

    val diningViewModel: DiningViewModel by viewModels { viewModelFactory }
    /**
     * Set in onFragmentInit; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var diningAdapter: DiningListAdapter

    override fun getLayoutResId(): Int = R.layout.dining_fragment

    override fun getViewModel(): BaseNavigationViewModel
        = diningViewModel

    override fun onFragmentInit() {
        diningAdapter = DiningListAdapter(diningViewModel)
    }

    override fun initViews() {
        // The error flag goes back into the view model instead of being applied here, so the error
        // group's visibility is set only by the diningListErrorGroupVisibility observer further
        // down.
        diningViewModel.onDiningListDataFetchError.observe(viewLifecycleOwner) { diningViewModel.setDiningListErrorGroupVisibility(it) }

        binding.rvDiningList.adapter = diningAdapter
        // Returns true for the refresh item to mark the click as handled; every other item goes to
        // ActionCallback(1, this) and its result is returned.
        binding.tbDiningList.setOnMenuItemClickListener { menu ->
            when (menu.itemId) {
                R.id.actionRefresh -> {
                    diningViewModel.getDiningList()
                    true
                }
                else -> ActionCallback(1, this).onMenuItemClick(menu)
            }
        }

        diningViewModel.notifyDiningListAdapter.observe(viewLifecycleOwner) { diningAdapter.notifyDataSetChanged() }
        diningViewModel.openLocationInMaps.observe(viewLifecycleOwner) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.venueGoogleMapsUrl))) }
        diningViewModel.diningListErrorGroupVisibility.observe(viewLifecycleOwner) { binding.diningListErrorGroup.visibility = if (it) View.VISIBLE else View.GONE }
        diningViewModel.scrollToTop.observe(viewLifecycleOwner) { binding.rvDiningList.scrollToPosition(0) }

        binding.diningListErrorGroup.setOnClickListener { diningViewModel.getDiningList() }

        // The section's menu filters, the chosen one, the non-discrimination statement's link
        // text, and a tap on it (the statement in the web view).
        diningViewModel.selectedFeature.observe(viewLifecycleOwner, LiveDataObserver(4, this))
        diningViewModel.selectedFilter.observe(viewLifecycleOwner, ScreenObserver(6, this))
        diningViewModel.nonDiscriminationStatement.observe(viewLifecycleOwner, DisclaimerObserver<MenuLabel>(7, this))
        binding.disclaimerView.setOnClickListener(ActionClickListener2(4, this))
    }

    override fun onBindingReady() {
        binding.viewModel = diningViewModel
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
