package app.messagethread

import android.view.MenuItem
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class ThreadMenuItemClickListener(private val fragment: MessagesThreadFragment) : MenuItem.OnMenuItemClickListener{

    /**
     * A null search query is passed as an empty string. Returning true marks the click as
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.navigate(
            ChatSummary(fragment.viewModel.searchQueryLive.value.orEmpty())
        )
        return true
    }
}
