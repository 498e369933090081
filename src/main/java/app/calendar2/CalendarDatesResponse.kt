/*
 * Gson wrapper that reads the "calendars" JSON field into a CalendarDatesMap.
 */
package app.calendar2

import com.google.gson.annotations.SerializedName

data class CalendarDatesResponse(
    @SerializedName("calendars")
    val datesMap: CalendarDatesMap? = null,
)
