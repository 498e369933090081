/*
 * Shows a menu of room sections in a RecyclerView, backed by PririLorViewModel. The view model
 * supplies the adapter, the data-binding variable and the section list. Both an emission from
 * items and a tap on the back icon close the screen through the activity's back press.
 */
package com.branelor.class_section_menu

import androidx.fragment.app.viewModels
import app.badges.ui.PririLorBinding
import pririlor.PririLorAdapter
import pririlor.PririLorViewModel
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.sciotovalleyoh.R
import app.common.EventObserver
import app.tracking.BaseNavigationViewModel

class PririLorFragment : BaseFragmentVM<PririLorBinding>() {

    lateinit var adapter: PririLorAdapter

    override fun getLayoutResId() = R.layout.class_section_menu_fragment

    override fun onFragmentInit() {
        // initViews reads this lateinit field, so it must be assigned before initViews runs.
        adapter = PririLorAdapter(viewModel)
    }

    override fun initViews() {
        viewModel.roomsSectionList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        binding.pririLorRV.adapter = adapter

        // Each event emitted by items is treated as a request to leave this screen.
        viewModel.items.observe(
            viewLifecycleOwner,
            EventObserver { requireActivity().onBackPressed() }
        )

        binding.pririLorBackIV.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): BaseNavigationViewModel = viewModel

    /**
     * Lazily created on first access with the base class's viewModelFactory, and then shared by
     * the adapter and the binding.
     */
    private val viewModel: PririLorViewModel by viewModels { viewModelFactory }
}
