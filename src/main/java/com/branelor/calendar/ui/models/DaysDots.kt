package com.branelor.calendar.ui.models

/** A day of the calendar ("yyyy-MM-dd") that has events: its cell shows a dot. */
data class DaysDots(val yearMonthDay: String)
