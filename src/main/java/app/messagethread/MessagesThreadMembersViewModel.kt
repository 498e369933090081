/*
 * Holds the participant list for one thread's members screen. setThreadId starts collecting the
 * repository's participant flow, and ThreadMembersCollector writes each successful result into
 * recipientsMutable, which the screen reads through recipients.
 */
package app.messagethread

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.WardRepository
import app.chat.thread.MessagesThreadRepository
import app.tracking.BaseNavigationViewModel
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import kotlinx.coroutines.launch

class MessagesThreadMembersViewModel(
    roomsInfoRepository: WardRepository,
    private val messagesThreadRepository: MessagesThreadRepository,
    val mapper: MessageMapper
) : BaseNavigationViewModel() {

    /**
     * Read once when the ViewModel is built; the collector compares against this snapshot to drop
     * the current user.
     */
    val currentUserInfo = roomsInfoRepository.info.value

    val recipientsMutable = MutableLiveData(listOf<RecipientUI>())
    val recipients: MutableLiveData<List<RecipientUI>> = recipientsMutable

    fun setThreadId(chatThreadId: String) {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared; each call
        // starts another collection.
        viewModelScope.launch {
            messagesThreadRepository.getParticipants(chatThreadId)
                .collect(ThreadMembersCollector(this@MessagesThreadMembersViewModel))
        }
    }
}
