/*
 * Describes navigation from the report screen back to the thread screen. It carries an optional
 * thread and a flag for whether the report succeeded, packed into a Bundle each time arguments is
 * read.
 */
package app.messagethread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.sciotovalleyoh.R
import java.io.Serializable

/** The name the report screen's observer uses for these directions. */
typealias ReportMessageToThreadAction = ActionReportMessageFragmentToMessagesThreadFragment

data class ActionReportMessageFragmentToMessagesThreadFragment(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_report_message_fragment_to_messagesThreadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // thread is stored as Parcelable when ThreadUI implements it, otherwise as Serializable; a
        // null thread still writes the key with a null value.
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            result.putParcelable("thread", this.thread as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            result.putSerializable("thread", this.thread as Serializable?)
        }
        // The Bundle key is report_success, not the property name.
        result.putBoolean("report_success", this.reportSuccess)
        return result
    }
}
