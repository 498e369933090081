/*
 * Keeps the toolbar's title and subtitle in step with two LiveData fields of the bound view model.
 * A watched LiveData changing (onFieldChange) or a new view model (onViewModelChanged) sets a bit
 * in dirtyFlags and asks for a rebind. executeBindings then takes and clears the bits under the
 * lock, and re-registers and reads only the affected LiveData. Synchronizing on this guards
 * dirtyFlags between the thread reporting a change and the rebind.
 */
package bindings

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.feature.NamedEntity
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar
import feedbinding.CombinedFeedFragmentBinding
import school.model.SchoolsModel

/**
 * Binds combined_feed_fragment: the toolbar shows the school and, under it, the chosen feed
 * filter. The list and the load state are driven by CombinedFeedFragment's observers.
 */
class CombinedFeedBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CombinedFeedFragmentBinding(
    bindingComponent, view,
    bindings[2] as MaterialToolbar,
    bindings[3] as RecyclerView,
    bindings[4] as ProgressBar
) {

    // Pending changes: 0x1 school, 0x2 selected filter, 0x4 view model, 0x8 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        /**
         * mapBindings fills slots 1–4 from these ids, and the root takes slot 0. The constructor
         * reads slots 2–4; slot 1, the app bar, is not kept.
         */
        init {
            viewsWithIds.put(R.id.combined_feed_app_bar, 1)
            viewsWithIds.put(R.id.combined_feed_top_app_bar, 2)
            viewsWithIds.put(R.id.combined_feed_recycler_view, 3)
            viewsWithIds.put(R.id.combined_feed_progress, 4)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** Slots 0 and 1: school and selected filter. */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only slots 0 and 1 with fieldId 0 count. For example, the filter LiveData in slot 1 sets
        // bit 1 shl 1 = 0x2; any other slot or field id is ignored.
        if (fieldId != 0 || localFieldId !in 0..1) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun onViewModelChanged() {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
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
        val feedViewModel = viewModel
        // 0xD is 0x1 | 0x4 | 0x8 (school, view model, full rebind), so a filter-only change leaves
        // the title alone.
        if (dirty and 0xDL != 0L) {
            val school = feedViewModel?.feedItems
            updateLiveDataRegistration(0, school)
            combinedFeedTopAppBar.title = (school?.value as SchoolsModel?)?.name
        }
        // 0xE is 0x2 | 0x4 | 0x8, so the subtitle is redone on a filter, view model or full rebind
        // change, but not on a school-only change.
        if (dirty and 0xEL != 0L) {
            val filter = feedViewModel?.selectedItem
            updateLiveDataRegistration(1, filter)
            combinedFeedTopAppBar.subtitle = (filter?.value as NamedEntity?)?.entityName
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        super.requestRebind()
    }
}
