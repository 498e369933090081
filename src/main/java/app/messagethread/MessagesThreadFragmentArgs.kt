/*
 * Rebuilds the messages thread fragment's navigation arguments from a Bundle, defaulting to no
 * thread and reportSuccess false when their keys are absent.
 */
package app.messagethread

import android.os.Bundle
import android.os.Parcelable
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import androidx.navigation.NavArgs
import java.io.Serializable

data class MessagesThreadFragmentArgs(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
            // The bundle's class loader is set to this class's own so that a parcelled ThreadUI
            // can be unmarshalled.
            bundle.classLoader = MessagesThreadFragmentArgs::class.java.classLoader
            val hasThread = bundle.containsKey("thread")
            val thread: ThreadUI?
            thread = if (hasThread) {
                // ThreadUI must be Parcelable or Serializable to travel in a Bundle; otherwise
                // reading it fails with UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) && !Serializable::class.java.isAssignableFrom(
                        ThreadUI::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                bundle.get("thread") as ThreadUI?
            } else {
                null
            }

            // A missing report_success key yields false, matching the constructor default.
            val reportSuccess = if (bundle.containsKey("report_success")) bundle.getBoolean("report_success") else false
            return MessagesThreadFragmentArgs(thread,
                reportSuccess )
        }
    }
}
