/*
 * Describes the navigation action from a message thread to its attachments list. The thread id
 * travels as a string argument, and equality, hashing and text form depend on threadId alone, so
 * two actions for the same thread compare equal.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sciotovalleyoh.R

class ActionMessageThreadToAttachments(
  val threadId: String
) : NavDirections {
  override val actionId: Int =
      R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

  /**
   * A new Bundle is built on every read, so a caller that changes it does not affect later reads.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("threadId", this.threadId)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMessageThreadToAttachments) return false
    if (this.threadId != other.threadId) return false
    return true
  }

  override fun hashCode(): Int = threadId.hashCode()

  override fun toString(): String = "ActionMessageThreadFragmentToMessagesThreadAttachmentsFragment(threadId=${this.threadId})"
}
