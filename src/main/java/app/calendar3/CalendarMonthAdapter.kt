package app.calendar3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListBinding
import com.branelor.calendar.ui.models.DaysDots
import com.branelor.sciotovalleyoh.R

class CalendarMonthAdapter(val viewModel: BaseCalendarViewModel): ListAdapter<CalendarMonth, RecyclerView.ViewHolder>(CalendarMonthAdapter.diffCallback) {

    companion object{
        private val diffCallback = object : DiffUtil.ItemCallback<CalendarMonth>() {
            override fun areItemsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth): Boolean {
                // Months sharing a yearMonth keep their row, so only the inner day list is diffed
                // again.
                val result = oldItem.yearMonth == newItem.yearMonth
                return result
            }

            override fun areContentsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth): Boolean {
                // Equality includes the days list, so any change to a day's text or order rebinds
                // the month.
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding  = DataBindingUtil.inflate<ListBinding>(inflater, R.layout.calendar_month_item, parent, false)
        // Each month row gets its own day adapter once, at creation; recycled rows reuse it.
        binding.recyclerView.adapter = CalendarDayAdapter(viewModel = this.viewModel)
        return CalendarMonthViewHolder(
            binding
        )
    }
    /**
     * Only the day list is resubmitted; if the adapter were replaced or missing, the row would
     * stay unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as CalendarMonth
        (holder as CalendarMonthViewHolder).binding.recyclerView.adapter?.let {
            (it as? CalendarDayAdapter)?.submitList(item.days)
        }
    }

    /**
     * A rebind with a payload (dataSourceChanged) keeps the month's day list, which submitList would
     * ignore as the same list: the day cells are bound again instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) return onBindViewHolder(holder, position)
        (holder as CalendarMonthViewHolder).binding.recyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    /**
     * The days that have events ([days]) changed: every month's day cells are bound again, and each
     * reads its dot from the view model's event dates.
     */
    fun dataSourceChanged(days: List<DaysDots>) {
        notifyItemRangeChanged(0, itemCount, days)
    }
}
