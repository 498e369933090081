/*
 * Shows a bottom sheet with one chip for each filter passed in the "filters" argument. It
 * pre-checks the chip whose filter id matches "selected_filter_id" and hands chip changes to
 * FiltersCheckedListener. Results come back through the sheet's own StateViewModel: a
 * selectedFilterId update goes to onFilterSelected, and a filterSelection update calls
 * onClearFilters, each followed by dismiss. Callers must fill both arguments and set the callbacks
 * before a choice is made, because an unset callback is skipped without error.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FiltersBottomSheetBinding
import databinding.FiltersDialogItemBinding
import app.feature.NamedEntity
import observers.FiltersCheckedListener
import app.observers.FiltersDialogShowListener
import app.observers.StateViewModel
import app.util.AppUtils.Companion.isPositive

class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    val viewModel: StateViewModel by viewModels()
    /**
     * Receives the chosen filter id. If it is null when a choice arrives, the id is dropped but
     * the sheet still closes.
     */
    var onFilterSelected: ((Long) -> Unit)? = null
    var onClearFilters: (() -> Unit)? = null

    lateinit var binding: FiltersBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.filters_dialog,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument must deserialize to an Array<NamedEntity>, otherwise the cast throws
        // ClassCastException.
        val filters =
            requireArguments().getSerializable("filters") as Array<NamedEntity>
        val layoutInflater = LayoutInflater.from(requireContext())

        // Chips are added in array order, so child i of filtersBSGroup stands for filters[i],
        // which the pre-selection below relies on.
        filters.forEachIndexed { _, savedFilter ->

            val chipItemBinding: FiltersDialogItemBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.filters_dialog_item,
                    binding.filtersBSGroup,
                    false
                )

            chipItemBinding.name = savedFilter.entityName
            binding.filtersBSGroup.addView(chipItemBinding.root)
        }
        binding.filtersBSGroup.setOnCheckedStateChangeListener(FiltersCheckedListener(this, filters))

        // Pre-select the chip of the filter passed in the arguments
        val selectedId = requireArguments().getLong("selected_filter_id")
        // A missing key makes getLong return 0, and pre-selection runs only when isPositive
        // accepts the id.
        if (selectedId.isPositive()) {
            selectedId.let {
                val index = filters.indexOfFirst { filter ->
                    filter.entityId == it
                }

                // When no filter has the id, indexOfFirst returns -1 and getChildAt returns null,
                // so no chip is checked.
                binding.filtersBSGroup.getChildAt(index)?.id?.let {
                    binding.filtersBSGroup.check(it)
                }
            }
        }

        viewModel.selectedFilterId.observe(viewLifecycleOwner){
            onFilterSelected?.invoke(it)
            // The choice is made: the sheet closes.
            dismiss()
        }

        viewModel.filterSelection.observe(viewLifecycleOwner){
            onClearFilters?.invoke()
            dismiss()
        }
    }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
       val dialog = super.onCreateDialog(savedInstanceState)

       // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in
       // onCreateDialog.
       dialog.setOnShowListener(FiltersDialogShowListener(dialog as BottomSheetDialog, this))

       return dialog
    }
}
