/*
 * Adapts a list of CalendarDay values to day cells. DiffUtil matches cells by yearMonthDay and
 * redraws a cell when any field differs. Each holder receives the view model and drawables once in
 * createHolder, and each bind only sets the day as uiState.
 */
package app.calendar3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormBinding
import com.branelor.sciotovalleyoh.R
import ui.lifecycle.LifecycleListAdapterCompat

class CalendarDayAdapter(val viewModel: BaseCalendarViewModel ) : LifecycleListAdapterCompat<CalendarDay, CalendarDayViewHolder>(CalendarDayAdapter.diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CalendarDay>() {
            override fun areItemsTheSame(
                oldItem: CalendarDay,
                newItem: CalendarDay
            ): Boolean {
                // Same date means same cell, so new text for a date is a content change.
                return oldItem.yearMonthDay == newItem.yearMonthDay
            }

            override fun areContentsTheSame(
                oldItem: CalendarDay,
                newItem: CalendarDay
            ): Boolean {
                return oldItem == newItem
            }
        }
    }




    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Navigation and drawables were set in createHolder, so a rebind changes only the shown
        // day.
        val item = getItem(position) as CalendarDay
        (holder as CalendarDayViewHolder).binding.setUiState(item)
    }


    override fun createHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // False: RecyclerView attaches the view itself.
        val binding  = DataBindingUtil.inflate<FormBinding>(inflater, R.layout.calendar_day_item, parent, false)
        // Set per holder, not per bind; the layout reads these four drawable ids.
        binding.setNavigation(viewModel)
        binding.setDefaultValue(R.drawable.circle_small_transparent)
        binding.setStep(R.drawable.circle_small_primary_color)
        binding.setMinValue(R.drawable.calendar_day_item_fg_today)
        binding.setMaxValue(R.drawable.calendar_day_item_fg_selected)
        return CalendarDayViewHolder(
            binding
        )
    }





}
