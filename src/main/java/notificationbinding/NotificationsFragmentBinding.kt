package notificationbinding

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.UiState
import app.notifications4.NotificationsViewModel
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar
import school.model.SchoolsModel
import school.model.SectionModel

/**
 * Binding of notifications_fragment (the notifications section): the toolbar shows the school and
 * the section, and the pull-to-refresh spinner follows the first page's load. The list's adapter
 * and refresh listener are set by the fragment.
 */
class NotificationsFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, view, 3) {

    val toolbar: MaterialToolbar = bindings[1] as MaterialToolbar
    val refreshLayout: SwipeRefreshLayout = bindings[2] as SwipeRefreshLayout
    val recyclerView: RecyclerView = bindings[4] as RecyclerView
    // Shown instead of the list when there are no notifications (looked up by id, not bound).
    val emptyView: View = view.requireViewById<View>(R.id.notifications_empty_view)

    // Pending changes: 0x1 school, 0x2 section, 0x4 load state, 0x8 view model, 0x10 full rebind
    private var dirtyFlags: Long = -1L

    var viewModel: NotificationsViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            notifyPropertyChanged(46)
            super.requestRebind()
        }

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        toolbar.tag = null
        refreshLayout.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /** Slots 0 to 2: school, section and load state, as registered below. */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (fieldId != 0 || localFieldId !in 0..2) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    /** The layout's one variable is the view model, BR id 46. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 46) return false
        viewModel = value as NotificationsViewModel?
        return true
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        val notificationsViewModel = viewModel
        if (dirty and 0x19L != 0L) {
            val school = notificationsViewModel?.activeCount
            updateLiveDataRegistration(0, school)
            toolbar.title = (school?.value as SchoolsModel?)?.name
        }
        if (dirty and 0x1AL != 0L) {
            val section = notificationsViewModel?.pendingCount
            updateLiveDataRegistration(1, section)
            toolbar.subtitle = (section?.value as SectionModel?)?.name
        }
        if (dirty and 0x1CL != 0L) {
            val state = notificationsViewModel?.loadState
            updateLiveDataRegistration(2, state)
            refreshLayout.isRefreshing = state?.value is UiState.Loading
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        super.requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds = android.util.SparseIntArray().apply {
            put(R.id.notifications_app_bar, 3)
            put(R.id.notifications_recycler_view, 4)
        }
    }
}
