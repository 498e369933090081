/*
 * Holds the events service and event item mapper used for paging.
 */
package app.forms.paging

import app.events.network.EventsService
import app.events.model2.EventItem

class FormsRepository(
    val api: EventsService,
    val mapper: EventItem
)
