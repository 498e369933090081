/*
 * Holds one combined feed entry as Gson maps it from JSON. @SerializedName binds each property to
 * a snake_case key. Every property is nullable and defaults to null, so a key that is absent or
 * null leaves its property null.
 */
package feed

import com.google.gson.annotations.SerializedName
import app.livefeed2.LiveFeedImage

/**
 * status is the only var, so it alone can change after parsing. author_avatar also accepts the key
 * avatar, and if both keys appear Gson keeps the one it reads last. jid and the filterColor items
 * are typed Any, so Gson fills them with untyped maps, lists, strings, numbers or booleans.
 */
data class CombinedFeedDTO(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("jid")
    val jid: Any? = null,
    @SerializedName("author_id")
    val authorId: Long? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_text")
    val contentText: String? = null,
    @SerializedName("published_on")
    val publishedOn: String? = null,
    @SerializedName("publish_date")
    val publishDate: String? = null,
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("month")
    val month: String? = null,
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("time_ago")
    val timeAgo: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("filter_name")
    val filterName: List<String>? = null,
    @SerializedName("filter_color")
    val filterColor: List<Any?>? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("caption")
    val caption: String? = null,
    @SerializedName("author_avatar", alternate = ["avatar"])
    val authorAvatar: String? = null,
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("approved")
    val approved: Boolean? = null,
    @SerializedName("to_facebook")
    val toFacebook: Boolean? = null,
    @SerializedName("to_twitter")
    val toTwitter: Boolean? = null,
    @SerializedName("snippet")
    val snippet: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("live_feed_images")
    val liveFeedImages: List<LiveFeedImage>? = null,
    @SerializedName("gallery_images")
    val galleryImages: List<String>? = null
)
