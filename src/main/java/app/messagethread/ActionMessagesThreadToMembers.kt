/*
 * Describes the navigation action from a message thread to its member list. It passes the thread
 * id under the "threadId" key, and two actions with the same id are equal and hash alike.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

class ActionMessagesThreadToMembers(
  val threadId: String
) : NavDirections {
  override val actionId: Int = R.id.action_messages_thread_fragment_to_messages_thread_members_fragment

  /**
   * The Bundle is rebuilt on each access, so each navigation call gets its own copy of the
   * arguments.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("threadId", this.threadId)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMessagesThreadToMembers) return false
    if (this.threadId != other.threadId) return false
    return true
  }

  override fun hashCode(): Int = threadId.hashCode()

  override fun toString(): String = "ActionMessagesThreadFragmentToMessagesThreadMembersFragment(threadId=${this.threadId})"
}
