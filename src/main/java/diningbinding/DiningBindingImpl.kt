/*
 * Binds the dining screen by watching four LiveData values of the view model, in slots 0 to 3.
 * onFieldChange turns a slot's change into that slot's dirty bit. executeBindings re-reads only
 * the values whose bits are set, or all of them when the view-model or full-rebind bit is set.
 * Each pass registers the current LiveData again, so a new view model's sources replace the old
 * ones.
 */
package diningbinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bindingadapters.ViewBindingAdapters
import app.common.UiState
import app.menu.Menu
import app.ui.listeners.RefreshAction
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar
import dining.ui.DiningViewModel
import school.model.SchoolsModel
import school.model.SectionModel

/**
 * Binds dining_fragment: the toolbar shows the school and the menu section, the list takes the
 * view model's menu pages, and pulling down refreshes them (RefreshAction) while the first page
 * loads.
 */
class DiningBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DiningBinding(
    bindingComponent, view,
    bindings[1] as MaterialToolbar,
    bindings[2] as SwipeRefreshLayout,
    bindings[4] as RecyclerView,
    bindings[5] as View,
    bindings[6] as TextView
), RefreshAction.Host {

    // Pending changes: 0x1 school, 0x2 section, 0x4 menu pages, 0x8 load state, 0x10 view model,
    // 0x20 full rebind
    private var dirtyFlags: Long = -1L
    /**
     * RefreshAction gets this binding as its host, and its invoke is what a pull-down runs.
     */
    private val refreshCallback = RefreshAction(this)

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // These views have ids but no expressions and sit at fixed indices 3 to 6. Indices 1
            // and 2 are not listed, so they are placed by their tags, which init later clears.
            viewsWithIds.put(R.id.app_bar_dining, 3)
            viewsWithIds.put(R.id.rv_dining_list, 4)
            viewsWithIds.put(R.id.dining_list_error_group, 5)
            viewsWithIds.put(R.id.dining_disclaimer, 6)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 7, null, viewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        tbDiningList.tag = null
        srlDiningList.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** Slots 0 to 3: school, section, menu pages and load state, as registered below. */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // fieldId 0 is the whole-value change that a LiveData reports. A change in slot 2, for
        // example, sets bit 1 shl 2 = 0x4, the menu pages bit.
        if (fieldId != 0 || localFieldId !in 0..3) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    override fun setViewModel(diningViewModel: DiningViewModel?) {
        viewModel = diningViewModel
        // Bit 0x10 is in every mask of executeBindings, so a new view model makes all four values
        // be read and registered again.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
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
        val diningViewModel = viewModel
        // 0x31 is school, view model and full rebind. Registering slot 0 is what sends later
        // school changes to onFieldChange. A null view model unregisters the slot and clears the
        // title.
        if (dirty and 0x31L != 0L) {
            val school: LiveData<SchoolsModel>? = diningViewModel?.currentOrganization
            updateLiveDataRegistration(0, school)
            tbDiningList.title = school?.value?.name
        }
        if (dirty and 0x32L != 0L) {
            val section: LiveData<SectionModel>? = diningViewModel?.selectedFeature
            updateLiveDataRegistration(1, section)
            tbDiningList.subtitle = section?.value?.name
        }
        // If the list has no PagedListAdapter yet, the as? cast gives null and the pages are not
        // submitted until slot 2 or the view model changes again.
        if (dirty and 0x34L != 0L) {
            val pages = diningViewModel?.pagedList
            updateLiveDataRegistration(2, pages)
            (rvDiningList.adapter as? PagedListAdapter<Menu, *>)?.submitList(pages?.value as PagedList<Menu>?)
        }
        if (dirty and 0x38L != 0L) {
            val state = diningViewModel?.networkState
            updateLiveDataRegistration(3, state)
            // The refresh indicator shows only while the state is UiState.Loading; a null state or
            // any other state hides it.
            srlDiningList.isRefreshing = state?.value is UiState.Loading
        }
        // The refresh listener never changes, so it is attached on the full rebind only.
        if (dirty and 0x20L != 0L) {
            ViewBindingAdapters.setRefreshListener(srlDiningList) { refreshCallback.invoke() }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // A full rebind replaces any pending bits; 0x20 is in every mask, so every value is
            // read again and the refresh listener is attached.
            dirtyFlags = 0x20L
        }
        super.requestRebind()
    }
}
