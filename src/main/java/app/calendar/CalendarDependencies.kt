/*
 * Carries the CalendarService that CalendarFetcher calls for calendar dates.
 */
package app.calendar

import app.calendar2.CalendarService

class CalendarDependencies(
    val calendarAPI: CalendarService,
)
