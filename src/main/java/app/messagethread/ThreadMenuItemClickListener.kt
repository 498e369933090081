package app.messagethread

import android.view.MenuItem
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class ThreadMenuItemClickListener(private val fragment: MessagesThreadFragment) : MenuItem.OnMenuItemClickListener{

    /**
     * Opens the selected thread's attachments (an empty id before one is selected). Returning true marks the click as
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.navigate(
            ChatSummary(fragment.viewModel.selectedThread.value?.id.orEmpty())
        )
        return true
    }
}
