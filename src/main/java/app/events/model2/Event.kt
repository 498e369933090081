/*
 * Models one calendar event whose fields are all non-null, defaulting to zero, false or empty
 * strings, so no property needs a null check.
 */
package app.events.model2

/**
 * Coordinates are kept as strings, not numbers.
 */
data class Event(
    val id: Long = 0L,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val all_day: Boolean = false,
    val formatted_start: String = "",
    val formatted_end: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val expanded: Boolean = false,
    val startDate: String = "",
    val endDate: String = "",
    val parsedTime: String = "",
    val customSectionId: Long = 0L
) {
    /**
     * Lists all fourteen properties in declaration order, matching the shape of the generated
     * data-class format.
     */
    override fun toString(): String {
        return "Event" + "(id=" + this.id + ", title=" + this.title + ", venue=" + this.venue + ", description=" + this.description + ", all_day=" + this.all_day + ", formatted_start=" + this.formatted_start + ", formatted_end=" + this.formatted_end + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", expanded=" + this.expanded + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", parsedTime=" + this.parsedTime + ", customSectionId=" + this.customSectionId + ")"
    }
}
