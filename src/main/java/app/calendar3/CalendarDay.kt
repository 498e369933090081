/*
 * One calendar day cell, keyed by yearMonthDay, with its display text.
 */
package app.calendar3

data class CalendarDay(val yearMonthDay : String = "", val text : String = "")
