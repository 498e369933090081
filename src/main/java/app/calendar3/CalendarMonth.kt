/*
 * One month: its yearMonth key, a title and its day cells.
 */
package app.calendar3

data class CalendarMonth (val yearMonth: String, val title: String, val days: ArrayList<CalendarDay>)
