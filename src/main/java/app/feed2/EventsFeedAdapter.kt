/*
 * Shows a list of event items followed by one fixed "see all" row at the end. Each event row is
 * backed by an EventViewHolder and each see-all row by a SeeAllViewHolder. The view type is a
 * layout id, so getItemViewType and onCreateViewHolder must test the same layout constant. Both
 * row kinds get the shared view model when they are created. Only event rows receive per-position
 * data when they are bound.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.BaseItemBinding
import app.databinding2.EventFeedBindingBase
import com.branelor.sciotovalleyoh.R
import app.events.model.EventUI

class EventsFeedAdapter(val viewModel: HomeViewModel, private val items: List<EventUI>) :
    RecyclerView.Adapter<ViewHolder>() {

    // One extra position at the end for the "see all" item.
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Positions from 0 to items.size - 1 are events. For example, with 3 items, positions 0 to
        // 2 use the list layout and position 3 uses the see-all layout; an empty list yields only
        // the see-all row at position 0.
        return if (position == items.size) R.layout.events_home_feed_see_all_item else R.layout.events_home_feed_list_item
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type check skips the see-all holder, whose position equals items.size and would be
        // out of range for items[position].
        if (holder is EventViewHolder) {
            val item = items[position]
            val binding = holder.binding
            binding.setEventItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This must match the layout id returned for the last position in getItemViewType, or the
        // see-all row would be inflated as an event row.
        if (viewType == R.layout.events_home_feed_see_all_item) {
            val binding = DataBindingUtil.inflate<BaseItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.events_home_feed_see_all_item, parent, false
            )
            // The see-all row binds nothing per position, so the view model set here at creation
            // is its only binding data.
            binding.viewModel = viewModel
            return SeeAllViewHolder(binding)
        }

        val binding = DataBindingUtil.inflate<EventFeedBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.events_home_feed_list_item, parent, false
        )
        binding.viewModel = viewModel
        return EventViewHolder(binding)
    }

}
