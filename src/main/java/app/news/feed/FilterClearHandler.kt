/*
 * Clears the news filter by passing null to the view model's selectItem.
 */
package app.news.feed

import com.branelor.media.news.ui.NewsFragment

class FilterClearHandler(private val fragment: NewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.newsViewModel.selectItem(null)
    }
}
