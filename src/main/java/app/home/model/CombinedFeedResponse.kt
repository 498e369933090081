package app.home.model

import app.livefeed2.LiveFeedImage
import com.google.gson.annotations.SerializedName

// Combined Feed Item
data class CombinedFeedResponse(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("content_text") var contentText: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("time_ago") var timeAgo: String? = null,
    @SerializedName("author") var author: String? = null,
    @SerializedName("author_avatar") var authorAvatar: String? = null,
    @SerializedName("cover_image") var coverImage: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("live_feed_images") val liveFeedImages: List<LiveFeedImage>? = null,
    @SerializedName("gallery_images") val galleryImages: List<String>? = null,
    @SerializedName("image_large") val imageLarge: String? = null
)
