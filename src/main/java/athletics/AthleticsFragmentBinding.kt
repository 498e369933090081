/*
 * Keeps the toolbar title in step with the view model's title LiveData and hands the view model to
 * the calendar. Setting viewModel through the base setter marks bit 0x2 and requests a rebind, and
 * a title change arrives in onFieldChange and marks 0x1. executeBindings takes the bits and clears
 * them under the lock, re-registers the title on slot 0 and sets the toolbar title. It passes the
 * view model to the calendar only when bit 0x2 is set.
 */
package athletics

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.calendar.ui.CalendarView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binds athletics_fragment: the view model's selected section is the toolbar's subtitle. The list,
 * the filter button, the score count and the progress bar are driven by the fragment.
 */
class AthleticsFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AthleticsBinding(
    bindingComponent, view,
    bindings[0] as CoordinatorLayout,
    bindings[1] as AppBarLayout,
    bindings[2] as MaterialToolbar,
    bindings[3] as TextView,
    bindings[4] as TextView,
    bindings[5] as ImageView,
    bindings[6] as ProgressBar,
    bindings[7] as RecyclerView,
    bindings[8] as TextView,
    bindings[9] as View,
    bindings[10] as CalendarView
) {

    // Pending changes: 0x1 title, 0x2 view model, 0x4 full rebind
    private var dirtyFlags: Long = -1L

    /**
     * Binding slots for the ids; slot 0 is the root container, and these numbers must match the
     * casts in the private constructor.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.athletics_app_bar, 1)
            viewsWithIds.put(R.id.athletics_toolbar, 2)
            viewsWithIds.put(R.id.athletics_score_count, 3)
            viewsWithIds.put(R.id.athletics_filter_text, 4)
            viewsWithIds.put(R.id.athletics_filter_button, 5)
            viewsWithIds.put(R.id.athletics_progress_bar, 6)
            viewsWithIds.put(R.id.rv_athletics, 7)
            viewsWithIds.put(R.id.athletics_empty_view, 8)
            viewsWithIds.put(R.id.athletics_overlay, 9)
            viewsWithIds.put(R.id.athletics_calendar_view, 10)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 11, null, viewsWithIds)
    )

    init {
        container.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** Slot 0: the view model's title. */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (fieldId != 0 || localFieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    override fun onViewModelChanged() {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        // 46 is the view model's BR id, the same one setVariable accepts.
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        // 0x7 takes all three bits; for example, a title change alone (0x1) rewrites the title but
        // skips the calendar step.
        if (dirty and 0x7L != 0L) {
            val title = viewModel?.title
            // Moves the slot 0 observer to the current view model's title, so a replaced view
            // model stops driving the toolbar. The LiveData is only observed while the binding has
            // a lifecycle owner.
            updateLiveDataRegistration(0, title)
            toolbar.title = title?.value
        }
        // The calendar takes the view model once, when it is set.
        if (dirty and 0x2L != 0L) {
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
            // Replaces any pending bits with 0x4, which the title step covers but the calendar
            // step does not.
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }
}
