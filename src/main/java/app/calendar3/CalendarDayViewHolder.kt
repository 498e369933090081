/*
 * Holds the day cell's FormBinding so the adapter can set its state.
 */
package app.calendar3

import app.ui.binding.FormBinding
import ui.lifecycle.LifecycleViewHolder

class CalendarDayViewHolder(val binding: FormBinding) : LifecycleViewHolder(binding) {
}
