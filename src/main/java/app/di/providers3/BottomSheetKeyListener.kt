/*
 * Dismisses the documents bottom sheet when Back is released and reports the key as handled, so
 * the dialog takes no default action; every other key or action passes through unhandled.
 */
package app.di.providers3

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class BottomSheetKeyListener(private val fragment: DocumentsBottomSheetDialog): DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.dismiss()
            true
        } else {
            false
        }
    }
}
