package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.news.feed.NewsViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of news_fragment (the news list): the views it holds and the view model variable;
 * hb.NewsFragmentBinding does the binding itself.
 */
abstract class NewsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val appBarLayout: AppBarLayout,
    val ntNews: MaterialToolbar,
    val rvNews: RecyclerView
) : ViewDataBinding(bindingComponent, root, 2) {

    /** The toolbar and the list under the names the shared observers use. */
    val toolbar: MaterialToolbar
        get() = ntNews
    val newsRecyclerView: RecyclerView
        get() = rvNews

    var newsViewModel: NewsViewModel? = null
        set(value) {
            field = value
            onViewModelChanged()
        }

    protected abstract fun onViewModelChanged()

    /** The layout's one variable is the view model, BR id 46. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        newsViewModel = value as NewsViewModel?
        return true
    }
}
