/*
 * Holds a month row's ListBinding, whose recyclerView shows the day cells.
 */
package app.calendar3

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListBinding

class CalendarMonthViewHolder(val binding: ListBinding) : RecyclerView.ViewHolder(binding.root) {

}
