/*
 * Reads the optional chat thread id out of a navigation Bundle. fromBundle sets the bundle's class
 * loader before reading, and it yields null when the key is absent.
 */
package messages.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesListFragmentArgs(
    val chatThreadId: String? = null,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesListFragmentArgs {
            bundle.classLoader = MessagesListFragmentArgs::class.java.classLoader
            return MessagesListFragmentArgs(
                chatThreadId = if (bundle.containsKey("chatThreadId"))
                    bundle.getString("chatThreadId") else null,
            )
        }
    }
}
