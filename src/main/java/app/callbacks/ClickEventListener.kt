/*
 * Routes a view click to one of three action channels on the fragment's listener, sending the
 * fragment's current event; eventType 1, 2 or 3 picks the channel.
 */
package app.callbacks

import android.view.View

import app.ui.fragments.EventFragment

class ClickEventListener(
    val target: ClickTarget,
    val eventType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws ClassCastException if target is any ClickTarget other than an EventFragment.
        val fragment = target as EventFragment
        // Any other eventType does nothing, and a null listener skips the send.
        when (eventType) {
            1 -> {
                val item = fragment.event
                val listener = fragment.listener ?: return
                listener.firstActionEvents.send(item)
            }
            2 -> {
                val item = fragment.event
                val listener = fragment.listener ?: return
                listener.secondActionEvents.send(item)
            }
            3 -> {
                val item = fragment.event
                val listener = fragment.listener ?: return
                listener.thirdActionEvents.send(item)
            }
        }
    }

    interface ClickTarget
}
