/*
 * Turns a combined-feed network response into a CombinedFeedList for the NetworkBoundResource base
 * class. fetchFromNetwork calls the API through the remote source with the constructor's ids.
 * mapCloudToDomain converts each DTO item into either an article or a live-feed entry, and getPage
 * supplies the page number from the response's last link. The disk side always yields an empty
 * list.
 */
package news.data

import app.livefeed2.LiveFeed
import app.livefeed2.LiveFeedImage
import app.model2.BaseEntity
import app.model2.CombinedFeedList
import app.network4.NetworkBoundResource
import app.util.orZero
import com.branelor.media.news.ui.model.NewsUI
import feed.CombinedFeedListDTO
import retrofit2.Response

class NewsPagingSource(val source: NewsRemoteSource,
                       val startId: Long,
                       val endId: Long?,
                       val cursorId: Int?,
                       val categoryId: Int?,) : NetworkBoundResource<CombinedFeedList, CombinedFeedList?, CombinedFeedListDTO>() {
    override fun mapCloudToDomain(cloud: CombinedFeedListDTO): CombinedFeedList {
        // Items whose source is exactly "article" become NewsUI, and every other source becomes
        // LiveFeed. Null text fields become "", and a null combinedFeeds gives an empty list.
        val items: List<BaseEntity> = cloud?.combinedFeeds?.map { item ->
            if (item.source == "article") {
                NewsUI(
                    item.id.orZero(),
                    item.title ?: "",
                    item.content ?: "",
                    item.contentText ?: "",
                    item.timeAgo ?: "",
                    item.author ?: "",
                    item.authorAvatar ?: "",
                    item.coverImage ?: "",
                    item.link ?: "",
                    item.galleryImages ?: emptyList()
                )
            } else {
                LiveFeed(
                    item.id ?: 0L,
                    item.status ?: "",
                    item.author ?: "",
                    item.timeAgo ?: "",
                    item.authorAvatar ?: "",
                    item.liveFeedImages?.map { image ->
                        LiveFeedImage(
                            image.id.orZero(),
                            image.url ?: "",
                            image.alt_text ?: "",
                            image.height ?: 400,
                            image.width ?: 400
                        )
                    } ?: emptyList()
                )
            }
        } ?: emptyList()
        val feedList = CombinedFeedList(items, getPage(cloud))
        // Estimate the total item count from the current page number
        feedList.totalCount = if (feedList.elements.size < 20) {
            feedList.elements.size
        } else {
            feedList.totalPages.takeIf { it > 1 }?.let { it * 20 } ?: 20
        }
        return feedList
    }

    override fun mapDiskToDomain(disk: CombinedFeedList?): CombinedFeedList {
        // The disk value is ignored, and an empty CombinedFeedList is always returned.
        return CombinedFeedList()
    }
    /**
     * Get working page number from cursor link.
     */
    private fun getPage(combinedFeedResponse: CombinedFeedListDTO?) : Int{
        // Stays 1 when the response, meta, links or last link is null, or when the last link is
        // empty.
        var pageNo = 1

        combinedFeedResponse?.meta?.links?.last?.let {lastUrl ->
            if(lastUrl.isEmpty())return pageNo

            // Takes the text between "page_no=" and the next "&", so ".../feeds?page_no=7&cat=2"
            // gives 7. Without the marker, substringAfter returns the whole link, and that whole
            // link is what gets parsed as the number.
            pageNo = lastUrl.substringAfter("page_no=", lastUrl).substringBefore("&").toInt()

        }
        return pageNo
    }
    /**
     * Forwards the constructor's ids, cursor and category unchanged to the API.
     */
    override suspend fun fetchFromNetwork(): Response<CombinedFeedListDTO> = source.api.getCombinedFeeds(startId, endId, cursorId, categoryId, 10)
}
