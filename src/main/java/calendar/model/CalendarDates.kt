/*
 * Holds a list of date strings, which is empty when none are given.
 */
package calendar.model

data class CalendarDates(val dates: List<String> = emptyList())
