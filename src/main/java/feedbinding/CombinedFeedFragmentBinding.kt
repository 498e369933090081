package feedbinding

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.home.feed.CombinedFeedViewModel
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of combined_feed_fragment (news and live posts in one list): the views it holds and the
 * view model variable; bindings.CombinedFeedBinding does the binding itself.
 */
abstract class CombinedFeedFragmentBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val combinedFeedTopAppBar: MaterialToolbar,
    val combinedFeedRecyclerView: RecyclerView,
    val combinedFeedProgress: ProgressBar
) : ViewDataBinding(bindingComponent, root, 2) {

    /** The list under the name the shared observers use. */
    val recyclerView: RecyclerView
        get() = combinedFeedRecyclerView

    var viewModel: CombinedFeedViewModel? = null
        set(value) {
            field = value
            onViewModelChanged()
        }

    protected abstract fun onViewModelChanged()

    /** The layout's one variable is the view model, BR id 46. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        viewModel = value as CombinedFeedViewModel?
        return true
    }
}
