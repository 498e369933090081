/*
 * When the bottom sheet is shown, inflates a separate done-button view bound to the owner's view
 * model, adds it to the sheet's coordinator layout and posts a runnable to that view's message
 * queue. It then wires the owner's own done button, the search view's open click, its close
 * listener and its query listener. This routes closing to SearchCloseListener and typing to
 * SearchQueryListener. All of this runs on each show.
 */
package app.selection.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.pritavo.ActionClickListener
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.feature.NamedEntity
import classesmenu.SwitchingClickListener
import app.common.SwitchingRunnable
import app.selection.binding.SelectionDoneButtonBinding

class SelectionSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val owner: SelectionBottomSheetDialog<NamedEntity>,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        // The !! throws if the dialog's content has no view with id coordinator.
        val group = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)!!
        val layoutInflater = LayoutInflater.from(owner.requireContext())
        // attachToRoot is false because the view is added by hand right after, so it becomes the
        // coordinator's last child.
        val doneButtonBinding = DataBindingUtil.inflate<SelectionDoneButtonBinding>(
            layoutInflater,
            R.layout.selection_dialog_done_button,
            group,
            false,
        )
        doneButtonBinding.setViewModel(owner.viewModel)
        doneButtonBinding.root.also {
            group.addView(it)
            it.post(
                SwitchingRunnable(1, owner, doneButtonBinding),
            )
        }
        owner.binding.doneButton.setOnClickListener(ActionClickListener(9, owner))
        owner.binding.searchView.setOnSearchClickListener(SwitchingClickListener(3, dialog, owner))
        owner.binding.searchView.setOnCloseListener(SearchCloseListener(owner))
        owner.binding.searchView.setOnQueryTextListener(SearchQueryListener(owner))
    }
}
