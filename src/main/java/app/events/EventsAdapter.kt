/*
 * Paged RecyclerView adapter for event items. Each row is inflated from the events list item
 * layout and wrapped in a holder that binds to it. Through data binding, each row is given its
 * event and the shared view model. Each bind attaches a new EventClickListener, which uses this
 * adapter's recycler view for its transitions.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events.model.EventUI
import androidx.paging.PagedListAdapter
import com.branelor.sciotovalleyoh.R
import databinding.BaseFragment2

class EventsAdapter(
    private val viewModel: EventsViewModel,
    val recyclerView: RecyclerView
) : PagedListAdapter<EventUI, EventsAdapter.EventViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when their ids match, and their contents are compared with
         * equals, so a row with an unchanged id but differing fields is redrawn.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventUI>() {

            override fun areContentsTheSame(oldItem: EventUI, newItem: EventUI) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: EventUI, newItem: EventUI) =
                oldItem.id == newItem.id
        }
    }

    class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        // Binds to the item view that was already inflated by the adapter
        val binding: BaseFragment2 = BaseFragment2.bind(parent)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for paged placeholders that are not yet loaded, and such holders
        // keep whatever they were bound to before.
        if (item != null) {
            holder.binding.apply {
                event = item
                eventsViewModel = viewModel
            }
            holder.itemView.setOnClickListener(EventClickListener(this@EventsAdapter, item, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.events_list_item, parent, false))
    }
}
