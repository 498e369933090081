/*
 * Holds the combined-feeds API that NewsPagingSource calls, along with a mapper.
 */
package news.data

import app.network2.CombinedFeedsApi
import mapper.CombinedFeedMapper

class NewsRemoteSource(val api: CombinedFeedsApi, val mapper: CombinedFeedMapper) {

}
