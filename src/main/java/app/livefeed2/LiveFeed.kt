/*
 * A live feed post with author, timing, avatar and images, defaulting to empty values.
 */
package app.livefeed2

import app.model2.BaseEntity

data class LiveFeed(
    val id: Long = 0,
    val status: String = "",
    val author: String = "",
    val time_ago: String = "",
    val avatar: String = "",
    val live_feed_images: List<LiveFeedImage> = emptyList()
) : BaseEntity(id)
