/*
 * Plugs the live-feed endpoint into NetworkBoundResource. fetchFromNetwork requests one page
 * through the repository's api using the given cursor, limit and page. mapCloudToDomain turns the
 * response into a LiveFeedList of posts plus page bounds. The disk mapping yields an empty list
 * with zero total pages, and isNetworkEnabled returns false.
 */
package app.attachments.mapping

import app.feeds.model.LiveFeedsResponse
import app.livefeed2.LiveFeed
import app.livefeed2.LiveFeedImage
import app.livefeed2.LiveFeedList
import app.network4.NetworkBoundResource
import app.base.BaseModel
import app.util.longValueOrZero
import retrofit2.Response

class LiveFeedListResource(val client: SessionRepository, val page: Int, val cursor: Long?, val limit: Int) : NetworkBoundResource<LiveFeedList, LiveFeedList?, LiveFeedsResponse>() {
    override fun mapCloudToDomain(remote: LiveFeedsResponse): LiveFeedList {
        with(client.mapper){
            // A response with no feeds gives an empty mutable list, null ids become 0 and null
            // strings become empty.
            val posts: MutableList<LiveFeed> = remote?.feeds?.map {
                LiveFeed(
                    id = it.id.longValueOrZero(),
                    status = it.status.orEmpty(),
                    author = it.author.orEmpty(),
                    time_ago = it.time_ago.orEmpty(),
                    avatar = it.avatar.orEmpty(),

                live_feed_images = it.live_feed_images?.map {
                    // An image that lacks a size defaults each missing side to 400, so width 800
                    // with no height maps to 800 by 400.
                    LiveFeedImage(
                        id = it.id.longValueOrZero(),
                        url = it.url.orEmpty(),
                        alt_text = it.alt_text.orEmpty(),
                        width = it.width ?: 400,
                        height = it.height ?: 400,
                    )
                }.orEmpty(),

                )

            }?.toMutableList() ?: arrayListOf()

            // Page bounds come from the response meta, the number of posts received and the
            // requested page size.
            val pageRange = BaseModel.calculatePageRange(remote?.meta, posts.size, limit)

            return LiveFeedList(posts, pageRange.start, pageRange.end)
        }
    }




    override fun mapDiskToDomain(remote: LiveFeedList?): LiveFeedList {
        return LiveFeedList(totalPages = 0)
    }

    override suspend fun fetchFromNetwork(): Response<LiveFeedsResponse> {
        // maxImages is fixed at 10, and the cursor is sent as filterId.
        return client.api.fetchLiveFeeds(filterId = cursor, pageSize = limit, page = page, maxImages = 10)
    }

    override fun isNetworkEnabled(): Boolean {
        return false
    }
}
