package eventsbinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.events.EventsViewModel
import com.branelor.calendar.ui.CalendarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of events_fragment (the events list with its calendar): the views it holds and the view
 * model variable; events.ScreenFragment does the binding itself.
 */
abstract class EventsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    val contentLayout: ViewGroup,
    val appBarLayout: AppBarLayout,
    val eventsToolbar: MaterialToolbar,
    val calendarView: CalendarView,
    val rvEventsList: RecyclerView,
    val emptyView: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    /** The toolbar under the name the calendar's observers use for its menu. */
    val menuBar: MaterialToolbar
        get() = eventsToolbar

    var viewModel: EventsViewModel? = null
        set(value) {
            field = value
            onViewModelChanged()
        }

    protected abstract fun onViewModelChanged()

    /** The layout's one variable is the view model, BR id 46. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        viewModel = value as EventsViewModel?
        return true
    }
}
