package app.assignments2

import app.util.AppUtils
import app.util.AppUtils.Companion.formatCalendarPattern
import app.util.AppUtils.Companion.formatShortDate
import java.util.Calendar

/**
 * The date of [calendar] as the classwork rows show it (the short month-day pattern), the first
 * argument of due_date / submitted_date / graded_date.
 */
fun AppUtils.Companion.formatCalendarIso(calendar: Calendar): String = calendar.formatShortDate()

/**
 * The time of day of [calendar] (the time pattern), the second argument of those strings.
 */
fun AppUtils.Companion.formatCalendarPattern(calendar: Calendar): String = calendar.formatCalendarPattern()
