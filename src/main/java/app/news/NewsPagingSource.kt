/*
 * Adapts one news page request to NetworkBoundResource. fetchFromNetwork calls the API with the
 * filter, page and size fixed at construction. mapCloudToDomain turns the response into a
 * NewsPage, and mapDiskToDomain returns a default NewsPage whatever it is given.
 */
package app.news

import app.base.BaseModel
import com.branelor.media.news.provider.domain.models.NewsArticle
import app.network4.NetworkBoundResource
import app.news.model.NewsPage
import news.response.NewsArticlesResponse
import retrofit2.Response

class NewsPagingSource(
    private val dependencies: NewsDependencies,
    private val pageSize: Int,
    private val filterId: Long?,
    private val page: Int,
) : NetworkBoundResource<NewsPage, NewsArticlesResponse?, NewsArticlesResponse>() {


    override fun mapCloudToDomain(data: NewsArticlesResponse): NewsPage {
        val articles = mutableListOf<NewsArticle>().apply {
            // Null fields become 0, an empty string or an empty list, so every NewsArticle is
            // built from non-null values. A missing article list gives an empty page.
            data?.articles?.forEach { article ->
                add(NewsArticle(
                    id = article.id ?: 0,
                    title = article.title.orEmpty(),
                    content = article.content.orEmpty(),
                    content_text = article.contentText.orEmpty(),
                    time_ago = article.timeAgo.orEmpty(),
                    author = article.author.orEmpty(),
                    author_avatar = article.authorAvatar.orEmpty(),
                    cover_image = article.coverImage.orEmpty(),
                    link = article.link.orEmpty(),
                    gallery_images = article.galleryImages ?: arrayListOf()
                ))
            }
        }
        // The range is worked out from the response meta, the number of articles actually parsed
        // and the requested page size. Its start is stored as page and its end as pageCount.
        val range = BaseModel.calculatePageRange(data?.meta, articles.size, pageSize)
        return NewsPage(
            page = range.start,
            pageCount = range.end,
            directory = articles
        )
    }

    override fun mapDiskToDomain(data: NewsArticlesResponse?): NewsPage = NewsPage()

    override fun isNetworkEnabled(): Boolean = false

    override suspend fun fetchFromNetwork(): Response<NewsArticlesResponse> {
        // Argument order matches fetchArticles: filterId, then page, then pageSize.
        return dependencies.api.fetchArticles(filterId,page, pageSize)
    }
}
