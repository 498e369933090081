/*
 * Describes the navigation action to the report-message screen. It carries the message being
 * reported and an optional thread, picking Parcelable or Serializable storage for each by checking
 * the declared class at runtime.
 */
package app.messagethread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

class ActionMessagesThreadToReportMessage(
  val item: MessageUI,
  val thread: ThreadUI?
) : NavDirections {
  override val actionId: Int = R.id.action_messages_thread_fragment_to_reportMessageFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    // The check is made on the class, not on the instance. Parcelable is tried first, so a type
    // implementing both is stored as Parcelable. If MessageUI is neither, reading arguments throws
    // instead of navigating without the message.
    if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
      result.putParcelable("item", this.item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
      result.putSerializable("item", this.item as Serializable)
    } else {
      throw UnsupportedOperationException(MessageUI::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike item, there is no error branch here: if ThreadUI is neither type, the "thread" key is
    // left out. A null thread is stored as an explicit null under the key.
    if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
      result.putParcelable("thread", this.thread as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
      result.putSerializable("thread", this.thread as Serializable?)
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMessagesThreadToReportMessage) return false
    if (this.item != other.item) return false
    if (this.thread != other.thread) return false
    return true
  }

  /**
   * Combines the two hashes with the usual multiplier 31, and a null thread counts as 0. For
   * example, an item hash of 5 with no thread gives 155.
   */
  override fun hashCode(): Int = 31 * item.hashCode() + (thread?.hashCode() ?: 0)

  override fun toString(): String = "ActionMessagesThreadFragmentToReportMessageFragment(item=${this.item}, thread=${this.thread})"
}
