package athletics

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.athletics.ui.AthleticsViewModel
import com.branelor.calendar.ui.CalendarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of athletics_fragment (the scores and schedules screen): the views it holds and the view
 * model variable; AthleticsFragmentBinding does the binding itself.
 */
abstract class AthleticsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val container: CoordinatorLayout,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar,
    val scoreCount: TextView,
    val filterText: TextView,
    val filterButton: ImageView,
    val progressBar: ProgressBar,
    val rvAthletics: RecyclerView,
    val emptyView: TextView,
    val overlay: View,
    val calendarView: CalendarView
) : ViewDataBinding(bindingComponent, root, 1) {

    var viewModel: AthleticsViewModel? = null
        set(value) {
            field = value
            onViewModelChanged()
        }

    protected abstract fun onViewModelChanged()

    /** The layout's one variable is the view model, BR id 46. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        viewModel = value as AthleticsViewModel?
        return true
    }
}
