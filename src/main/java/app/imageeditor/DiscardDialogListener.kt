/*
 * Dialog click handler that, for any button, dismisses the dialog, sets the editor's result to
 * canceled with an empty Intent, and finishes the editor.
 */
package app.imageeditor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.branelor.image_editor.ImageEditorActivity

class DiscardDialogListener(@JvmField val activity: ImageEditorActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        activity.setResult(Activity.RESULT_CANCELED, Intent())
        activity.finish()
    }
}
