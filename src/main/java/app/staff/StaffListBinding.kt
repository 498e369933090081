package app.staff

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import staff.ui.StaffViewModel

/**
 * Binding of staff_fragment (the staff directory): the views it holds and the view model variable;
 * StaffFragmentBinding does the binding itself.
 */
abstract class StaffListBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val rvStaffList: RecyclerView,
    val srlStaff: SwipeRefreshLayout,
    val toolbarStaff: MaterialToolbar,
    val tvNoStaff: MaterialTextView,
    val nextProgress: ProgressBar,
    val groupNext: View
) : ViewDataBinding(bindingComponent, root, 3) {

    @JvmField
    var viewModel: StaffViewModel? = null

    abstract fun setViewModel(staffViewModel: StaffViewModel?)

    /** The layout's one variable is the view model, id 47 as the binding reports it. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 47) return false
        setViewModel(value as StaffViewModel?)
        return true
    }
}
