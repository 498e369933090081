package app.attachments.mapping

import app.feeds.model.LiveFeedResponse
import app.livefeed2.LiveFeed
import app.livefeed2.LiveFeedImage
import app.livefeed2.LiveFeedList
import app.network4.NetworkBoundResource
import app.base.BaseModel
import app.util.longValueOrZero

class LiveFeedListResource(val client: SessionRepository, val page: Int, val cursor: Long?, val limit: Int) : NetworkBoundResource<LiveFeedResponse?, LiveFeedList, LiveFeedList>() {
    override fun convert(remote: LiveFeedResponse?): LiveFeedList {
        with(client.mapper){
            // A null response or a null feed list gives an empty post list; missing text fields
            // become empty strings.
            val posts: MutableList<LiveFeed> = remote?.feeds?.map {
                LiveFeed(
                    id = longValueOrZero(it.id),
                    name = it.name.orEmpty(),
                    createdAt = it.feedsCreatedAt.orEmpty(),
                    feedType = it.feedType.orEmpty(),
                    description = it.description.orEmpty(),

                LiveFeedsImages = it.mediaFiles?.map {
                    LiveFeedImage(
                        id = longValueOrZero(it.id),
                        imageUrl = it.imageUrl.orEmpty(),
                        mediumUrl = it.mediumUrl.orEmpty(),
                        width = it.mediaWidth ?: 400,
                        height = it.mediaHeight ?: 400,
                    )
                }.orEmpty(),

                )

            }?.toMutableList() ?: arrayListOf()

            // Page bounds come from the response meta, the number of posts received and the
            // requested page.
            val pageRange = BaseModel.calculatePageRange(remote?.meta, posts.size, page)

            return LiveFeedList(pageRange.start, pageRange.end, posts)
        }
    }




    override fun emptyResult(remote: LiveFeedResponse?): LiveFeedList {
        // Result is LiveFeedList(0), with no posts passed.
        return LiveFeedList(0)
    }

    override suspend fun fetchFromNetwork(): LiveFeedResponse? {
        return client.api.fetchLiveFeeds(cursor = cursor, itemsPerPage = limit, page = page, limit = 10)
    }

    /**
     * Always false for this resource.
     */
    override fun isNetworkEnabled(): Boolean {
        return false
    }
}
