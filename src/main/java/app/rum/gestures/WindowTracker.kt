package app.rum.gestures

import android.content.Context
import android.view.Window

/**
 * Callback to be implemented for attaching and detaching a tracker to and from a [Window].
 */
interface WindowTracker {

    /**
     * Attaches a [WindowTracker] to a [Window].
     */
    fun attach(context: Context, window: Window?)

    /**
     * Detaches a [WindowTracker] from a [Window].
     */
    fun detach(context: Context, window: Window?)
}
