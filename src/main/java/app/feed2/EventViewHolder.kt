/*
 * Holds an event row's binding so the adapter can set each row's event item later.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EventFeedBindingBase

class EventViewHolder(val binding: EventFeedBindingBase) : RecyclerView.ViewHolder(binding.root)
