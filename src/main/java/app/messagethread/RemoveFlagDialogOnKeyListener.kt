/*
 * Handles the back key while the remove-flag bottom sheet is open. On release it dismisses the
 * sheet, resets the view model's sendResult and consumes the event, and every other key passes
 * through.
 */
package app.messagethread

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog

class RemoveFlagDialogOnKeyListener(
    private val dialog: RemoveMessageFlagBottomSheetDialog
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        val key = keyCode
        val event = keyEvent
        // Only ACTION_UP counts, so one press, which sends both down and up, acts once. Returning
        // true stops the default back handling.
        return if (key == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // this.dialog is the sheet passed to the constructor, not the DialogInterface
            // parameter of the same name.
            this.dialog.dismiss()
            this.dialog.viewModel.sendResult.postValue(
                MessagesThreadViewModel.ResendStatus.Reset)
            true
        } else {
            false
        }
    }
}
