/*
 * Rebuilds the report screen's arguments from a navigation Bundle. item is required and must be a
 * non-null MessageUI; thread is optional and defaults to null. Each value is read with the untyped
 * Bundle.get and cast, after a runtime check that its class implements Parcelable or Serializable.
 */
package app.messagethread

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI? = null
) : NavArgs {
    companion object {
        @JvmStatic
        @SuppressLint("BundleDeserialization")
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            // Setting the class loader first lets the Bundle find the app's own classes when it
            // unparcels item and thread.
            bundle.classLoader = ReportMessageFragmentArgs::class.java.classLoader
            val __item : MessageUI?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                    __item = bundle.get("item") as MessageUI?
                } else {
                    throw UnsupportedOperationException(MessageUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is an error for item, unlike thread.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // thread accepts both a missing key and a key mapped to null; either case gives null,
            // since no null check follows the read.
            val __thread : ThreadUI?
            if (bundle.containsKey("thread")) {
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    __thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __thread = null
            }
            return ReportMessageFragmentArgs(__item, __thread)
        }
    }
}
