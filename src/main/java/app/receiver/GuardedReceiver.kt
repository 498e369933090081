/*
 * Base broadcast receiver with a thread-safe flag, initially false, shared by all subclasses.
 */
package app.receiver

import android.content.BroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

abstract class GuardedReceiver : BroadcastReceiver() {
    val registered = AtomicBoolean(false)
}
