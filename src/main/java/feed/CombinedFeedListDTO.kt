/*
 * Holds a combined_feeds list and its meta envelope, each left null when its key is missing.
 */
package feed

import com.google.gson.annotations.SerializedName
import pagination.LinksEnvelope

data class CombinedFeedListDTO(
    @SerializedName("combined_feeds")
    val combinedFeeds: List<CombinedFeedDTO>? = null,
    @SerializedName("meta")
    val meta: LinksEnvelope? = null
)
