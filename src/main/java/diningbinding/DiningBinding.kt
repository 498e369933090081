package diningbinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import dining.ui.DiningViewModel

/**
 * Binding of dining_fragment (the dining menus): the views it holds and the view model variable;
 * DiningBindingImpl does the binding itself.
 */
abstract class DiningBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val tbDiningList: MaterialToolbar,
    val srlDiningList: SwipeRefreshLayout,
    val rvDiningList: RecyclerView,
    val diningListErrorGroup: View,
    val disclaimerView: TextView
) : ViewDataBinding(bindingComponent, root, 4) {

    @JvmField
    var viewModel: DiningViewModel? = null

    abstract fun setViewModel(diningViewModel: DiningViewModel?)

    /** The layout's one variable is the view model, BR id 46. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        setViewModel(value as DiningViewModel?)
        return true
    }
}
