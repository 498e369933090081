/*
 * Binds the events screen's layout, whose only expression hands the view model to the calendar
 * view. Setting viewModel through the base class calls onViewModelChanged, which marks bit 0x1,
 * notifies property 46 and requests a rebind. executeBindings then passes a non-null view model to
 * the calendar whenever that bit or the full-rebind bit 0x2 is set.
 */
package events

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import com.branelor.calendar.ui.CalendarView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import eventsbinding.EventsBinding

/**
 * Binds events_fragment: the calendar takes the view model. The list, the toolbar and the rest are
 * driven by EventsFragment and its observers.
 */
class ScreenFragment private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : EventsBinding(
    bindingComponent, view,
    bindings[0] as CoordinatorLayout,
    bindings[1] as AppBarLayout,
    bindings[2] as MaterialToolbar,
    bindings[4] as CalendarView,
    bindings[3] as RecyclerView,
    bindings[5] as TextView
) {

    // Pending changes: 0x1 view model, 0x2 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.events_app_bar, 1)
            viewsWithIds.put(R.id.events_toolbar, 2)
            viewsWithIds.put(R.id.rv_events_list, 3)
            viewsWithIds.put(R.id.events_calendar_view, 4)
            viewsWithIds.put(R.id.events_empty_view, 5)
        }
    }

    /**
     * mapBindings fills six slots: the root at 0 and the five ids above. The private constructor
     * takes the calendar from slot 4 and the list from slot 3. This matches those ids, though not
     * the order of the base class's parameters.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 6, null, viewsWithIds)
    )

    /**
     * This block must stay below the dirtyFlags declaration. Kotlin runs initializers in textual
     * order, so otherwise the field's -1 would overwrite the 0x2 that invalidateAll sets.
     */
    init {
        contentLayout.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun onViewModelChanged() {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        // The calendar takes the view model when it is set or on a full rebind.
        if (dirty and 0x3L != 0L) {
            // A null view model leaves the calendar as it was.
            viewModel?.let { calendarView.setViewModel(it) }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }
}
