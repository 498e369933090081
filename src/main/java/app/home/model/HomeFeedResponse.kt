/*
 * Groups the home feed's events, combined feed items and menus, with each list defaulting to
 * empty.
 */
package app.home.model

import com.google.gson.annotations.SerializedName

data class HomeFeedResponse(
    @SerializedName("events") var events: List<EventResponse>? = emptyList(),
    @SerializedName("combined_feed") var combinedFeed: List<CombinedFeedResponse> = emptyList(),
    @SerializedName("menus") var menus: List<MenuResponse> = emptyList()
)
