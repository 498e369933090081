/*
 * Bundles events, combined feed entries, menus and meta into one value. The no-arg form gives
 * empty lists and an empty Meta.
 */
package app.feed

import app.events.model.EventUI
import app.menu.Menu

class FeedPayload(
    val events: List<EventUI>,
    val combined: List<CombinedFeed>,
    val menus: List<Menu>,
    val meta: Meta
) {
    // No-arg.
    constructor() : this(
        listOf(), listOf(), listOf(), Meta()
    )
}
