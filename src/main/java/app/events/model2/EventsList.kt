/*
 * Pages a list of Event; totalPages and totalCount default to 1 even when events is empty.
 */
package app.events.model2

data class EventsList(
    val events: List<Event> = emptyList(),
    val totalPages: Int = 1,
    val totalCount: Int = 1
) {
    override fun toString(): String {
        return "EventsList" + "(events=" + this.events + ", totalPages=" + this.totalPages + ", totalCount=" + this.totalCount + ")"
    }
}
