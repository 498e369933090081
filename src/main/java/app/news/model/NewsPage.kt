/*
 * Carries news articles for one page, plus page and page-count values.
 */
package app.news.model

import com.branelor.media.news.provider.domain.models.NewsArticle

class NewsPage(
    val page: Int = 1,
    val pageCount: Int = 1,
    val directory: List<NewsArticle> = emptyList()
)
