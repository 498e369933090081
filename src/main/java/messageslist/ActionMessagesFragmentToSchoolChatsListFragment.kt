package messageslist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

/**
 * Directions from the chat list to starting a new chat. It carries no arguments: the thread screen
 * opened without a thread starts in its new-thread mode.
 */
class ActionMessagesFragmentToSchoolChatsListFragment : NavDirections {
    override val actionId: Int = R.id.action_messagesFragment_to_schoolChatsListFragment

    override val arguments: Bundle
        get() = Bundle()

    override fun equals(other: Any?): Boolean =
        this === other || (other != null && javaClass == other.javaClass && actionId == (other as ActionMessagesFragmentToSchoolChatsListFragment).actionId)

    override fun hashCode(): Int = 31 + actionId
}
