/*
 * Adapts the repository's live feed to the shared list pager. Each page request is passed on with
 * the thread id, and the pager reads items, total count and page count from the returned
 * LiveFeedList.
 */
package app.injection

import app.livefeed2.LiveFeed
import app.livefeed2.LiveFeedList
import kotlinx.coroutines.flow.Flow
import app.pagination.BaseListDataSource
import app.attachments.mapping.SessionRepository
import app.common.UiState

class MessagesPagingSource(
    val repository: SessionRepository,
    val threadId: Long?,
) : BaseListDataSource<LiveFeed, LiveFeedList>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<UiState<LiveFeedList>> {
        // The argument order differs from this method: page size, then thread id, then page
        // number.
        return repository.getLiveFeed(pageSize, threadId, page)
    }

    override fun mapToItems(data: LiveFeedList): List<LiveFeed> {
        return data.liveFeed
    }

    override fun totalCount(data: LiveFeedList): Int {
        return data.totalCount
    }

    override fun pageCount(data: LiveFeedList): Int {
        return data.totalPages
    }
}
