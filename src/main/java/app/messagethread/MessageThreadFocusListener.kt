/*
 * Switches the thread mode on the recipient search field's focus: SearchingRecipients while it has
 * focus, CreatingThread once focus leaves, even when no recipient has been chosen.
 */
package app.messagethread

import android.view.View
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class MessageThreadFocusListener(private val fragment: MessagesThreadFragment) : View.OnFocusChangeListener{

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.viewModel.threadMode.value =
                MessagesThreadViewModel.ThreadMode.SearchingRecipients
        } else {
            fragment.viewModel.threadMode.value =
                MessagesThreadViewModel.ThreadMode.CreatingThread
        }
    }
}
