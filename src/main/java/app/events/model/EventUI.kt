package app.events.model

/**
 * Every field has a default, so an instance can be built empty; expanded is the only mutable
 * field, toggled in place.
 */
data class EventUI(
    val id: Long = 0L,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val all_day: Boolean = false,
    val formatted_start: String = "",
    val formatted_end: String = "",
    val latitude: String = "",
    val longitude: String = "",
    var expanded: Boolean = false,
    val startDate: String = "",
    val endDate: String = "",
    val parsedTime: String = "",
    val customSectionId: Long = 0
) {
    /** Whether the event lasts the whole day (no start and end times). */
    val allDay: Boolean
        get() = all_day
}
