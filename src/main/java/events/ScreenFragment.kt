package events

import android.util.SparseIntArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events.model.EventUI
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import eventsbinding.EventsBinding

/**
 * Binds events_fragment: the list takes the view model's event pages. The toolbar and the rest
 * are driven by EventsFragment.
 */
class ScreenFragment private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : EventsBinding(
    bindingComponent, view,
    bindings[1] as AppBarLayout,
    bindings[2] as MaterialToolbar,
    bindings[3] as RecyclerView
) {

    // Pending changes: 0x1 event pages, 0x2 view model, 0x4 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.events_app_bar, 1)
            viewsWithIds.put(R.id.events_toolbar, 2)
            viewsWithIds.put(R.id.rv_events_list, 3)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 4, null, viewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** Slot 0: the event pages. */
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
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    @Suppress("UNCHECKED_CAST")
    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        if (dirty and 0x7L != 0L) {
            val pages = viewModel?.eventsPagedList
            updateLiveDataRegistration(0, pages)
            (rvEventsList.adapter as? PagedListAdapter<EventUI, *>)?.submitList(pages?.value)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }
}
