package app.attachments.mapping

import app.common.UiState
import app.feeds.api.LiveFeedsApi
import app.livefeed2.LiveFeedList
import compat.LegacyCompat
import kotlinx.coroutines.flow.Flow

/**
 * Bundles the live feed API with the mapper that LiveFeedListResource uses as its receiver while
 * converting.
 */
class SessionRepository(
   val api: LiveFeedsApi,
   val mapper : LegacyCompat
) {
   /** One page of live posts, narrowed to a section filter when filterId is set. */
   fun getLiveFeed(pageSize: Int, filterId: Long?, page: Int): Flow<UiState<LiveFeedList>> =
      LiveFeedListResource(this, page, filterId, pageSize).resultFlow
}
