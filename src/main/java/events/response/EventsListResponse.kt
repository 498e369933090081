/*
 * Gson model of an events list: the events and a meta links envelope, both nullable.
 */
package events.response

import com.google.gson.annotations.SerializedName
import pagination.LinksEnvelope

data class EventsListResponse(
@SerializedName("events") val events: List<EventResponse>? = null,
@SerializedName("meta") val meta: LinksEnvelope? = null
)
