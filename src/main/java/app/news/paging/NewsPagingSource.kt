/*
 * Adapts news pages to the shared list pagination base. Each page load is handed to the other
 * NewsPagingSource in package app.news, and its result flow is returned as is. Each loaded
 * NewsPage is then turned into NewsUI items.
 */
package app.news.paging

import app.common.UiState
import app.news.NewsDependencies
import app.news.mapper.NewsMapper
import app.news.model.NewsPage
import app.pagination.BaseListDataSource
import com.branelor.media.news.ui.model.NewsUI
import kotlinx.coroutines.flow.Flow

class NewsPagingSource(
    private val repository: NewsDependencies,
    private val mapper: NewsMapper,
    private val sourceId: Long?,
) : BaseListDataSource<NewsUI, NewsPage>() {

    override fun loadPage(page: Int, pageSize: Int): Flow<UiState<NewsPage>> {
        // Builds a fresh app.news.NewsPagingSource on every call, passing pageSize before sourceId
        // and page, and a null sourceId is passed through unchanged.
        return app.news.NewsPagingSource(repository, pageSize, sourceId, page).resultFlow
    }

    override fun mapToItems(data: NewsPage): List<NewsUI> {
        val newsList = arrayListOf<NewsUI>()

        // Nullable article fields become empty strings or an empty list so that NewsUI always gets
        // non-null values, while id, title and content are passed as they are.
        data.directory.map {
            val newsUI = NewsUI(
                it.id,
                it.title,
                it.content,
                it.content_text ?: "",
                it.time_ago ?: "",
                it.author ?: "",
                it.author_avatar ?: "",
                it.cover_image ?: "",
                it.link ?: "",
                it.gallery_images ?: emptyList(),
            )
            newsList.add(newsUI)
        }

        return newsList
    }

    /**
     * totalCount returns the response's pageCount, and pageCount below returns its page field.
     */
    override fun totalCount(data: NewsPage): Int {
        return data.pageCount
    }

    override fun pageCount(data: NewsPage): Int {
        return data.page
    }
}
