/*
 * Toggles an event row between collapsed and expanded on each tap by flipping the item's flag and
 * restyling the holder's views.
 */
package app.events

import android.transition.TransitionManager
import android.view.View
import app.events.model.EventUI

class EventClickListener(private val adapter: EventsAdapter, private val item: EventUI, private val holder: EventsAdapter.EventViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Started before the views change so that the recycler view animates the resulting layout
        // shift.
        TransitionManager.beginDelayedTransition(adapter.recyclerView)

        item.expanded = !item.expanded
        holder.binding.apply {
            // Collapsed rows clip to two lines, and expanded rows drop the limit.
            descriptionView.maxLines = if (item.expanded) Integer.MAX_VALUE else 2
            venueView.maxLines = if (item.expanded) Integer.MAX_VALUE else 2
            detailsView.visibility = if (item.expanded) View.VISIBLE else View.GONE
            expandIcon.animate().rotation(if (item.expanded) 180f else 0f).setDuration(300).start()
        }
    }
}
