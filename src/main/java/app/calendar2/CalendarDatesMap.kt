/*
 * Gson model mapping a "dates" JSON object to string keys with integer values.
 */
package app.calendar2

import com.google.gson.annotations.SerializedName

data class CalendarDatesMap(
    @SerializedName("dates")
    val dates: Map<String, Int>? = null,
)
