/*
 * Loads one page of events for a paging offset and limit, with an optional category id and search
 * query. fetchFromNetwork asks the repository's events service for that page. mapCloudToDomain
 * turns each response entry into an Event and attaches start and end values computed from the
 * response meta. The disk mapping yields an empty list, and isNetworkEnabled returns false.
 */
package app.forms.paging

import app.events.model2.Event
import app.events.model2.EventsList
import events.response.EventsListResponse
import app.network4.NetworkBoundResource
import pagination.calculatePagination
import app.util.longValueOrZero
import retrofit2.Response

class FormsPagingSource(
    private val repository: FormsRepository,
    private val offset: Int,
    private val categoryId: Long?,
    private val query: String?,
    private val limit: Int
) : NetworkBoundResource<EventsList, Any?, EventsListResponse>() {

    override fun mapCloudToDomain(cloud: EventsListResponse): EventsList {
        val events = mutableListOf<Event>().apply {
            // Events keep the response order, and null text fields become empty strings. For
            // example, three entries give three events.
            cloud?.events?.forEach { eventsResponse ->
                with(eventsResponse) {
                    // Start and end dates reuse the formatted start and end strings.
                    add(
                        Event(
                            id.longValueOrZero(),
                            title.orEmpty(),
                            venue.orEmpty(),
                            description.orEmpty(),
                            all_day,
                            formatted_start.orEmpty(),
                            formatted_end.orEmpty(),
                            latitude.orEmpty(),
                            longitude.orEmpty(),
                            startDate = formatted_start.orEmpty(),
                            endDate = formatted_end.orEmpty()
                        )
                    )
                }
            }
        }

        // Gets the event count and the request offset, so the page bounds match the page actually
        // received.
        val pagination = calculatePagination(cloud?.meta, events.size, offset)

        return EventsList(
            events,
            pagination.start,
            pagination.end
        )
    }

    /**
     * Nothing is read from disk, so this mapping ignores its input.
     */
    override fun mapDiskToDomain(disk: Any?): EventsList = EventsList()

    override suspend fun fetchFromNetwork(): Response<EventsListResponse> =
        repository.api.fetchEvents(categoryId, query, limit, offset)

    override fun isNetworkEnabled(): Boolean = false
}
