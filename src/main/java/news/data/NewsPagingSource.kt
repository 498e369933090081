package news.data

import app.livefeed2.LiveFeed
import app.livefeed2.LiveFeedImage
import app.model2.BaseEntity
import app.model2.CombinedFeedList
import app.network4.NetworkBoundResource
import app.util.orZero
import com.branelor.media.news.ui.model.NewsUI
import feed.CombinedFeedResponse

class NewsPagingSource(val source: NewsRemoteSource,
                       val startId: Long,
                       val endId: Long?,
                       val cursorId: Int?,
                       val categoryId: Int?,) : NetworkBoundResource<CombinedFeedResponse, CombinedFeedList, CombinedFeedList>() {
    /**
     * Articles become NewsUI and every other item type becomes LiveFeed; missing fields fall back
     * to empty strings, zero or empty lists.
     */
    override fun mapCloudToDomain(cloud: CombinedFeedResponse?): CombinedFeedList {
        val items: List<BaseEntity> = cloud?.items?.map { item ->
            if (item.type == "article") {
                NewsUI(
                    item.id.orZero(),
                    item.title ?: "",
                    item.body ?: "",
                    item.summary ?: "",
                    item.publishedAt ?: "",
                    item.createdAt ?: "",
                    item.updatedAt ?: "",
                    item.imageUrl ?: "",
                    item.url ?: "",
                    item.imageUrls ?: emptyList()
                )
            } else {
                LiveFeed(
                    item.id ?: 0L,
                    item.content ?: "",
                    item.createdAt ?: "",
                    item.publishedAt ?: "",
                    item.updatedAt ?: "",
                    item.images?.map { image ->
                        LiveFeedImage(
                            image.id.orZero(),
                            image.url ?: "",
                            image.thumbnailUrl ?: "",
                            image.width ?: 400,
                            image.height ?: 400
                        )
                    } ?: emptyList()
                )
            }
        } ?: emptyList()
        // The page number comes from the "last" link, not from the item count.
        val feedList = CombinedFeedList(items, getPage(cloud))
        // Estimate the total item count from the current page number
        feedList.count = if (feedList.items.size < 20) {
            feedList.items.size
        } else {
            feedList.page.takeIf { it > 1 }?.let { it * 20 } ?: 20
        }
        return feedList
    }

    override fun mapDiskToDomain(disk: CombinedFeedList?): CombinedFeedList {
        // Always returns an empty list, so disk contents are never used.
        return CombinedFeedList()
    }
    /**
     * Get working page number from cursor link.
     */
    private fun getPage(combinedFeedResponse: CombinedFeedResponse?) : Int{
        // Defaults to 1 when meta, links or the last link is missing or empty.
        var pageNo = 1

        combinedFeedResponse?.meta?.links?.last?.let {lastUrl ->
            if(lastUrl.isEmpty())return pageNo

            // For "…?page_no=4&x=1" this gives 4; with no page_no the whole URL is kept, and toInt
            // throws on non-numeric text.
            pageNo = lastUrl.substringAfter("page_no=", lastUrl).substringBefore("&").toInt()

        }
        return pageNo
    }
    /**
     * Requests a page size of 10.
     */
    override suspend fun fetchFromNetwork(): CombinedFeedResponse = source.api.getCombinedFeeds(startId, endId, cursorId, categoryId, 10)
}
