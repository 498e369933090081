/*
 * Builds the thread-id navigation argument from a Bundle, throwing IllegalArgumentException when
 * the key is absent or null.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsFragmentArgs(val threadId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            // Bundle values are unparcelled with this class's loader.
            bundle.classLoader = MessagesThreadAttachmentsFragmentArgs::class.java.classLoader
            val threadId : String?
            if (bundle.containsKey("threadId")) {
                threadId = bundle.getString("threadId")
                // A present key holding null fails like a missing one, so threadId is never null.
                if (threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadAttachmentsFragmentArgs(threadId)
        }
    }
}
