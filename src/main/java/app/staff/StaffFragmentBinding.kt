/*
 * Binds the staff list screen to StaffViewModel, using three LiveData values: the section sets the
 * toolbar subtitle, the title model sets the toolbar title, and the staff list controls the
 * no-staff message. Each source has its own bit in dirtyFlags. executeBindings re-reads and
 * re-registers a source, in slot 0, 1 or 2, only when that source's bit, the view model bit or the
 * full-rebind bit is set. The swipe refresh listener is installed only on a full rebind, which
 * invalidateAll requests from init. The list itself is not bound here.
 */
package app.staff

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bindingadapters.ViewBindingAdapters
import school.model.SectionModel
import school.model.SchoolsModel
import staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sciotovalleyoh.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import staff.listener.CallbackInvoker

/**
 * Slots 0 to 3 come from layout tags and slots 4 to 8 from viewsWithIds. Slots 4 and 5 are mapped
 * but not passed on, and the root in slot 0 is used only in init.
 */
class StaffFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : StaffListBinding(
    bindingComponent, view,
    bindings[6] as RecyclerView,
    bindings[2] as SwipeRefreshLayout,
    bindings[1] as MaterialToolbar,
    bindings[3] as MaterialTextView,
    bindings[7] as ProgressBar,
    bindings[8] as View
), CallbackInvoker.CallbackOwner {
    // Pending changes: 0x1 section, 0x2 staff list, 0x4 title, 0x8 view model, 0x10 full rebind
    private var dirtyFlags: Long = -1L
    /**
     * Created with this binding as its owner. The swipe refresh listener calls it.
     */
    private val refreshCallback: CallbackInvoker

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.appBarLayout, 4)
            viewsWithIds.put(R.id.cl_staff_container, 5)
            viewsWithIds.put(R.id.rv_staff_list, 6)
            viewsWithIds.put(R.id.next_progress, 7)
            viewsWithIds.put(R.id.group_next, 8)
        }
    }

    /**
     * Nine slots are mapped: four tagged views and five id-mapped views.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        srlStaff.setTag(null)
        toolbarStaff.setTag(null)
        tvNoStaff.setTag(null)
        view.setTag(R.id.dataBinding, this)
        refreshCallback = CallbackInvoker(this)
        invalidateAll()
    }

    /**
     * localFieldId follows the registration slots used in executeBindings: 0 is section, 1 is
     * staff list and 2 is title. Any other value returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return if (localFieldId != 1) {
                if (localFieldId != 2) {
                    false
                } else onChangeViewModelTitle(
                    obj as LiveData<SchoolsModel?>?, fieldId
                )
            } else onChangeViewModelStaffList(
                obj as LiveData<PagedList<StaffMemberUI>?>?, fieldId
            )
        }
        return onChangeViewModelSection(
            obj as LiveData<SectionModel?>?, fieldId
        )
    }

    private fun onChangeViewModelSection(
        section: LiveData<SectionModel?>?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 sets the bit. The staff list and title handlers below follow the same
        // rule.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        return true
    }

    private fun onChangeViewModelStaffList(
        staffList: LiveData<PagedList<StaffMemberUI>?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        return true
    }

    private fun onChangeViewModelTitle(
        title: LiveData<SchoolsModel?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        return true
    }

    /**
     * Bit 0x8 makes executeBindings re-read all three LiveData values from the new view model.
     */
    override fun setViewModel(staffViewModel: StaffViewModel?) {
        viewModel = staffViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun executeBindings() {
        var hasStaff = false
        var title: String? = null
        var subtitle: String? = null
        val dirty: Long
        // The flags are swapped out under the lock, so changes that arrive mid-bind are kept for
        // the next pass.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        val staffViewModel = viewModel
        // 0x1F is the union of all five bits.
        if (dirty and 0x1FL != 0L) {
            // 0x19 means the section bit, the view model bit or the full-rebind bit. For example,
            // a change to the staff list alone (0x2) skips this block and leaves the subtitle
            // untouched.
            if (dirty and 0x19L != 0L) {
                val section = staffViewModel?.section
                updateLiveDataRegistration(0, section)
                subtitle = section?.value?.name
            }
            // 0x1A means the staff list bit, the view model bit or the full-rebind bit.
            if (dirty and 0x1AL != 0L) {
                val staffList = staffViewModel?.staffList
                updateLiveDataRegistration(1, staffList)
                // A null view model, LiveData or list counts as zero staff, so the no-staff
                // message is shown.
                hasStaff = (staffList?.value?.size ?: 0) > 0
            }
            // 0x1C means the title bit, the view model bit or the full-rebind bit.
            if (dirty and 0x1CL != 0L) {
                val titleData = staffViewModel?.title
                updateLiveDataRegistration(2, titleData)
                title = titleData?.value?.name
            }
        }
        // Only a full rebind installs the listener. Setting a new view model does not install it
        // again.
        if (dirty and 0x10L != 0L) {
            ViewBindingAdapters.setRefreshListener(srlStaff) { refreshCallback.invoke() }
        }
        // Each view is written under the same mask used to read its value. Without this, a pass
        // for a different bit would overwrite the view with the null default.
        if (dirty and 0x19L != 0L) {
            toolbarStaff.subtitle = subtitle
        }
        if (dirty and 0x1CL != 0L) {
            toolbarStaff.setTitle(title)
        }
        if (dirty and 0x1AL != 0L) {
            tvNoStaff.setVisibility(if (!hasStaff) View.VISIBLE else View.GONE)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x10 passes every mask in executeBindings, so all views are written and the refresh listener
     * is installed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10
        }
        super.requestRebind()
    }
}
