/*
 * Builds the filters sheet's done button once the bottom sheet dialog is shown, binding it to the
 * fragment's view model and adding it to the dialog's coordinator. The coordinator lookup uses !!,
 * so a layout without R.id.coordinator throws at show time. Layout work that needs the button's
 * measured height is posted rather than run here.
 */
package app.observers

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.filtersbinding.FiltersDoneButtonBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class FiltersDialogShowListener(
    bottomSheetDialog: BottomSheetDialog,
    val fragment: FiltersBottomSheetDialog
) : DialogInterface.OnShowListener {

    /**
     * Kept as a plain Dialog so onShow can look up the coordinator view by id.
     */
    val dialog: Dialog = bottomSheetDialog

    override fun onShow(dialogInterface: DialogInterface) {
        with(fragment) {
            this@FiltersDialogShowListener.dialog.findViewById<CoordinatorLayout>(R.id.coordinator)!!
                .apply {
                    val doneButtonBinding = DataBindingUtil.inflate<FiltersDoneButtonBinding>(
                        LayoutInflater.from(requireContext()),
                        R.layout.filters_dialog_done_button, this, false
                    ).apply {
                        // Uses the fragment's view model, not a property of the binding, so the
                        // button acts on the same filter state as the sheet.
                        viewModel = this@with.viewModel
                    }
                    val root = doneButtonBinding.root
                    // Inflated with attachToParent false, so it is attached here explicitly.
                    addView(root)
                    // Leave room under the filter chips for the done button once it is laid out
                    root.post(FiltersDoneButtonRunnable(this@with, doneButtonBinding))
                }
        }
    }
}
