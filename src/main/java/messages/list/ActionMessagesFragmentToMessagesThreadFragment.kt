/*
 * Describes the navigation action from the messages list to a message thread, carrying one
 * ThreadUI under the key "thread". The arguments Bundle is built anew on each read, trying
 * Parcelable first, then Serializable, and throwing if ThreadUI is neither.
 */
package messages.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

data class ActionMessagesFragmentToMessagesThreadFragment(
    val thread: ThreadUI,
) : NavDirections {
    override val actionId: Int = R.id.action_messagesFragment_to_messagesThreadFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test runs on the ThreadUI class rather than on the instance, so every read takes
            // the same branch.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable)
            } else {
                throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
