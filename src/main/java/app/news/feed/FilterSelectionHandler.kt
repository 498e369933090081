/*
 * Applies a chosen news filter by passing its id to the view model's selectItem.
 */
package app.news.feed

import com.branelor.media.news.ui.NewsFragment

class FilterSelectionHandler(private val fragment: NewsFragment) : (Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.newsViewModel.selectItem(id)
    }
}
