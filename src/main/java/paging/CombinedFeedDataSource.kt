package paging

import androidx.lifecycle.LiveData
import app.common.UiState
import app.model2.BaseEntity
import app.model2.CombinedFeedList
import app.pagination.BaseListDataSource
import kotlinx.coroutines.flow.Flow
import news.data.NewsPagingSource
import news.data.NewsRemoteSource

/**
 * Pages of one section's combined feed (articles and live posts), optionally narrowed to one of
 * the section's filters; page numbers start at 1.
 */
class CombinedFeedDataSource(
    private val source: NewsRemoteSource,
    private val sectionId: Long,
    private val filterId: Long?
) : BaseListDataSource<BaseEntity, CombinedFeedList>() {

    /** State of the first page's load (the whole list's refresh). */
    val refreshState: LiveData<UiState<Any>> get() = pageState

    /** State of the latest page load, first or later. */
    val networkState: LiveData<UiState<Any>> get() = initialState

    override fun loadPage(key: Int, loadSize: Int): Flow<UiState<CombinedFeedList>> =
        NewsPagingSource(source, sectionId, filterId, key, loadSize).resultFlow

    override fun mapToItems(domain: CombinedFeedList): List<BaseEntity> = domain.elements

    override fun pageCount(domain: CombinedFeedList): Int = domain.totalPages

    override fun totalCount(domain: CombinedFeedList): Int = domain.totalCount
}
