/*
 * One page of live feed posts, with page and item totals defaulting to one.
 */
package app.livefeed2

data class LiveFeedList(
    val liveFeed: List<LiveFeed> = emptyList(),
    val totalPages: Int = 1,
    val totalCount: Int = 1
)
