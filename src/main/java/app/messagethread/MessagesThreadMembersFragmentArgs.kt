/*
 * Rebuilds the members screen's arguments from a navigation Bundle, where threadId is required.
 * fromBundle either returns an instance with a non-null thread ID or throws
 * IllegalArgumentException.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadMembersFragmentArgs(
    val threadId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
            bundle.classLoader = MessagesThreadMembersFragmentArgs::class.java.classLoader
            val __threadId : String?
            if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
                // A key that is present but mapped to null, as after putString("threadId", null),
                // is rejected just like a missing key.
                if (__threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadMembersFragmentArgs(__threadId)
        }
    }
}
