package observers

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.model2.BaseEntity
import com.branelor.app.home.combined.ui.CombinedFeedFragment

/** Observer of the combined feed's pages: the list shows each new paged list. */
class PagedListObserver(private val fragment: CombinedFeedFragment) :
    Observer<PagedList<BaseEntity>?> {

    override fun onChanged(value: PagedList<BaseEntity>?) {
        fragment.adapter.submitList(value)
    }
}
