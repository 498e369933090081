/*
 * Runs when the bottom sheet dialog appears: it finds the sheet's container view, turns off
 * dragging on its behavior and asks the fragment's view to lay out again. If the container view is
 * not found, nothing changes.
 */
package app.di.providers3

import android.content.DialogInterface
import android.view.View
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val dialog: BottomSheetDialog, private val fragment: DocumentsBottomSheetDialog): DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            BottomSheetBehavior.from(it).isDraggable = false
            fragment.view?.requestLayout()
        }
    }
}
