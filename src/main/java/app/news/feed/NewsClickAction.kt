/*
 * Handles a tap on a news row by asking the adapter's view model to navigate to the details screen
 * with that article.
 */
package app.news.feed

import com.branelor.media.news.ui.model.NewsUI

class NewsClickAction(
    private val adapter: NewsAdapter
) : Function1<NewsUI, Unit> {

    override fun invoke(newsArticle: NewsUI) {

        adapter.newsViewModel
            .navigate(
                ActionNewsFragmentToNewsDetailsFragment(
                    newsArticle = newsArticle
                )
            )
    }

}
