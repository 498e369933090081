package app.feeds.model

import app.livefeed2.LiveFeed
import com.google.gson.annotations.SerializedName
import pagination.LinksEnvelope

/**
 * Body of `live_feeds.json`: one page of live-feed posts; both fields stay null when their keys
 * are missing from the JSON.
 */
data class LiveFeedsResponse(
    @SerializedName("live_feeds")
    val feeds: List<LiveFeed>? = null,
    @SerializedName("meta")
    val meta: LinksEnvelope? = null
)
