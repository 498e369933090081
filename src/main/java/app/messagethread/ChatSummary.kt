package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

/**
 * Directions from the thread screen to the thread's attachments; the attachments screen reads its
 * argument under "threadId".
 */
data class ChatSummary(
    val threadId: String
) : NavDirections {
    override val actionId: Int = R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }
}
