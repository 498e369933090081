/*
 * Sets up the remove-flag bottom sheet once it is shown. It finds the sheet view by the Material
 * design_bottom_sheet id, turns off dragging on its behavior and asks the fragment's view to lay
 * out again.
 */
package app.messagethread

import android.content.DialogInterface
import android.view.View
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveFlagDialogOnShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: RemoveMessageFlagBottomSheetDialog
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // If the sheet view is not found, nothing changes and the sheet keeps its default drag
        // behavior.
        dialog.findViewById<View?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With dragging off, the user cannot swipe the sheet down to close it.
            behavior.isDraggable = false
            fragment.view?.requestLayout()
        }
    }
}
