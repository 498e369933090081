/*
 * Shows a list of NamedEntity items in a bottom sheet and hands the user's choice back through
 * callbacks, in either single- or multi-selection mode. Every companion overload ends up in the
 * full showDialog. That method stores the callbacks on a new fragment instance and packs the
 * title, the items, the preselection and the flags into its arguments bundle. onCreate reads that
 * bundle to seed a fragment-scoped SelectionViewModel and to fill a SelectionAdapter with every
 * item, and onCreateView binds the layout to the same view model. Each SelectionEvent the view
 * model emits is routed to the matching callback, and then the sheet is dismissed, so the
 * callbacks must be assigned before show is called.
 */
package com.branelor.selection_bottom_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import databinding.SelectionDialogBinding
import app.feature.NamedEntity
import app.selection.dialog.SelectionAdapter
import app.selection.dialog.SelectionSheetShowListener
import app.selection.dialog.SelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Generic over the entity type so that each callback receives the caller's own type T. The arrays
 * arrive through the bundle and are cast back to Array<T> unchecked.
 */
class SelectionBottomSheetDialog<T : NamedEntity> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated to attach the adapter, so it cannot be
     * touched before the view exists.
     */
    lateinit var binding: SelectionDialogBinding

    /**
     * Built in onCreate from the view model and the full item array, then attached to the
     * RecyclerView in onViewCreated.
     */
    lateinit var adapter: SelectionAdapter
    /**
     * The four callbacks are assigned only by the full showDialog, before show, and unused ones
     * default to no-ops. Accessing one that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSingleSelection: (T) -> Unit
    lateinit var onMultiSelection: (List<T>) -> Unit
    lateinit var onNoFilterSelected: () -> Unit
    lateinit var onSelectionsChanged: (List<T>, List<T>) -> Unit
    /**
     * The preselection as it stood when the sheet opened. It is read from arguments in onCreate
     * and later passed to onSelectionsChanged as the old selection.
     */
    lateinit var initSelectedItems: Array<T>

    /**
     * Scoped to this fragment, so the adapter and the data-bound layout share one instance with
     * the observer below.
     */
    val viewModel by viewModels<SelectionViewModel>()

    /** All the items the sheet was opened with; the search filters the list from these. */
    @Suppress("UNCHECKED_CAST")
    val list: List<T>
        get() = (requireArguments().getSerializable("items") as Array<T>).toList()

    companion object {

        /**
         * Shows the dialog in single-selection mode, preselecting the item whose id matches [selectedId].
         */
        fun showSingleSelection(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<NamedEntity>,
            selectedId: Long,
            onSingleSelection: (NamedEntity) -> Unit,
            onNoFilterSelected: () -> Unit,
        ) {
            val initSelectedItems = mutableListOf<NamedEntity>()
            // Adds at most the first item whose id matches. For ids [3, 7, 9] and selectedId 7 the
            // preselection is [item 7]. For selectedId 5 it is empty, so nothing starts selected.
            items.find { it.entityId == selectedId }?.let(initSelectedItems::add)

            showDialog(
                fragmentManager,
                title,
                items,
                initSelectedItems.toTypedArray(),
                singleSelection = true,
                onSingleSelection = onSingleSelection,
                onNoFilterSelected = onNoFilterSelected
            )
        }

        /**
         * Single selection with the chosen item's position in [items] ([onClicked]); [onRetry]
         * runs when the sheet is confirmed with nothing chosen.
         */
        fun <T : NamedEntity> showSingleSelection(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedId: Long,
            onClicked: (T, Int) -> Unit,
            onRetry: () -> Unit,
        ) {
            // indexOfFirst returns -1 when no id matches, and that picks the empty branch below.
            val selectedIndex = items.indexOfFirst { it.entityId == selectedId }
            // copyOfRange keeps the runtime array type of items, which a generic T could not build
            // directly. For a match at index 2, copyOfRange(2, 3) yields that single item. For -1,
            // copyOfRange(0, 0) yields an empty array.
            val selectedItems =
                if (selectedIndex >= 0) items.copyOfRange(selectedIndex, selectedIndex + 1) else items.copyOfRange(0, 0)
            showDialog(
                fragmentManager,
                title,
                items,
                selectedItems,
                singleSelection = true,
                onSingleSelection = { onClicked(it, items.indexOf(it)) },
                onNoFilterSelected = onRetry
            )
        }

        /**
         * The settings sheets: my schools (multi-selection, [onOrganizationsSelected]) and the
         * default language (single selection, [onDefaultLanguageSelected]).
         */
        fun <T : NamedEntity> show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            minOneSelected: Boolean,
            singleSelection: Boolean,
            isSearchActive: Boolean = false,
            onOrganizationsSelected: (List<T>) -> Unit = {},
            onDefaultLanguageSelected: (T) -> Unit = {},
            onNoFilterSelected: () -> Unit = {},
        ) {
            // Routes the single choice to onDefaultLanguageSelected and the multi choice to
            // onOrganizationsSelected. Only the callback matching the mode the view model reports
            // will fire.
            showDialog(
                fragmentManager,
                title,
                items,
                selectedItems,
                minOneSelected = minOneSelected,
                singleSelection = singleSelection,
                isSearchActive = isSearchActive,
                onSingleSelection = onDefaultLanguageSelected,
                onMultiSelection = onOrganizationsSelected,
                onNoFilterSelected = onNoFilterSelected
            )
        }

        /** The default school: single selection that starts on [currentDefaultSchool]. */
        fun showDefaultSchoolDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<NamedEntity>,
            currentDefaultSchool: NamedEntity,
            onDefaultSchoolSelected: (NamedEntity) -> Unit,
        ) {
            showDialog(
                fragmentManager,
                title,
                items,
                items.filter { it.entityId == currentDefaultSchool.entityId }.toTypedArray(),
                minOneSelected = true,
                singleSelection = true,
                onSingleSelection = onDefaultSchoolSelected
            )
        }

        /** Multi-selection filters (athletics' team sports). */
        fun <T : NamedEntity> showDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedFilters: Array<T>,
            onFiltersSelected: (List<T>) -> Unit,
        ) {
            // Only the multi-selection callback is supplied, and every flag stays false.
            showDialog(fragmentManager, title, items, selectedFilters, onMultiSelection = onFiltersSelected)
        }

        /** Multi-selection that reports the old and the new selection (the push groups). */
        fun <T : NamedEntity> showDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            isSingleSelection: Boolean,
            isSearchEnabled: Boolean,
            onPushNotificationGroupsSelected: (List<T>, List<T>) -> Unit,
        ) {
            showDialog(
                fragmentManager,
                title,
                items,
                selectedItems,
                singleSelection = isSingleSelection,
                isSearchActive = isSearchEnabled,
                onSelectionsChanged = onPushNotificationGroupsSelected
            )
        }

        fun <T : NamedEntity> showDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            isSearchActive: Boolean = false,
            listHeaders: Boolean = false,
            onSingleSelection: (T) -> Unit = {},
            onMultiSelection: (List<T>) -> Unit = {},
            onSelectionsChanged: (List<T>, List<T>) -> Unit = { _, _ -> },
            onNoFilterSelected: () -> Unit = {}
        ) {
            // The lambdas go on fields because a bundle cannot hold them. Everything else travels
            // in arguments, under the keys read back in onCreate, onCreateView and the list
            // getter.
            SelectionBottomSheetDialog<T>().apply {
                this.onSingleSelection = onSingleSelection
                this.onMultiSelection = onMultiSelection
                this.onNoFilterSelected = onNoFilterSelected
                this.onSelectionsChanged = onSelectionsChanged
                arguments = Bundle().apply {
                    putString("title", title)
                    // The arrays are stored with putSerializable and read back with
                    // getSerializable, then cast to Array<T>.
                    putSerializable("items", items)
                    putSerializable("selected_items", selectedItems)
                    putBoolean("single_selection", singleSelection)
                    putBoolean("min_one_selected", minOneSelected)
                    putBoolean("list_headers", listHeaders)
                    putBoolean("is_search_active", isSearchActive)
                }
                show(fragmentManager, "javaClass")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            // In single-selection mode enabled is set to true; multi-selection leaves it
            // false.
            enabled.value = requireArguments().getBoolean("single_selection")
            @Suppress("UNCHECKED_CAST")
            initSelectedItems = requireArguments().getSerializable("selected_items") as Array<T>
            // The view model's items starts as the preselected entries, not the full list. The
            // full list goes to the adapter instead.
            items.value = initSelectedItems.toMutableList<NamedEntity>()
            // When minOneSelected is set, confirm starts true.
            confirm.value = requireArguments().getBoolean("min_one_selected", false)
        }

        // The adapter receives the view model so that taps reach the same selection state the
        // observer listens to.
        adapter = SelectionAdapter(viewModel)
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(
            (requireArguments().getSerializable("items") as Array<T>).toList()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setting lifecycleOwner lets the layout's data bindings follow LiveData in the view model
        // while the view lives.
        binding = SelectionDialogBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectionBottomSheetDialog.viewModel
            setTitle(requireArguments().getString("title"))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.recyclerView.adapter = adapter

        @Suppress("UNCHECKED_CAST")
        (viewModel.selected as LiveData<SelectionEvent<T>>).observe(viewLifecycleOwner) {
            if (it is SelectionEvent.Data) {
                onMultiSelection(it.list)
            } else if (it is SelectionEvent.Clicked) {
                onSingleSelection(it.item)
            } else if (it is SelectionEvent.NoFilterSelected) {
                onNoFilterSelected()
            } else if (it is SelectionEvent.SelectionsChanged) {
                // Reports the selection from opening time next to the new list, so the caller can
                // compare what was added and what was removed.
                onSelectionsChanged(initSelectedItems.toList(), it.list)
            }
            // The selection is reported: the sheet closes.
            dismiss()
        }
    }

    /**
     * The show listener receives both the sheet dialog and this fragment once the dialog appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener(SelectionSheetShowListener(this as BottomSheetDialog, this@SelectionBottomSheetDialog as SelectionBottomSheetDialog<NamedEntity>))
    }
}
