/*
 * Fills one staff directory row from a StaffMemberUI and sends taps on the row to a
 * StaffMemberClickListener built over this binding. Setting staffMember raises bit 0x1 and
 * requests a rebind. Setting position or navigationViewModel only raises bit 0x2 or 0x4, and
 * neither requests a rebind nor drives any view work. invalidateAll, run from init, sets bit 0x8.
 * executeBindings reads and clears the flags under the lock, attaches the listener on 0x8, and
 * refills the avatar, its description, the name and the title on 0x1 or 0x8.
 */
package app.staff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.avatar.AvatarBindingAdapter
import app.bindingadapters.TextBindingAdapter
import app.tracking.BaseNavigationViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sciotovalleyoh.R
import staff.listener.StaffMemberClickListener

/**
 * Binding of staff_list_item: one row of the staff directory (avatar, name, job title). A tap
 * opens the member's detail sheet through StaffMemberClickListener, which reads the variables
 * below.
 */
class StaffMemberItem private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, view, 0), StaffMemberClickListener.StaffListHost {

    val ivStaffAvatar: ImageView = bindings[1] as ImageView
    val tvStaffName: TextView = bindings[2] as TextView
    val tvStaffTitle: TextView = bindings[3] as TextView

    // Pending changes: 0x1 staff member, 0x2 position, 0x4 navigation view model, 0x8 full rebind
    private var dirtyFlags: Long = -1L
    /**
     * Built once with this binding as its host, so the same listener instance serves every rebind.
     */
    private val clickListener = StaffMemberClickListener(this)

    var staffMember: StaffMemberUI? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            super.requestRebind()
        }

    var position: Int = 0
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
        }

    var navigationViewModel: BaseNavigationViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
        }

    /**
     * mapBindings fills four slots with no id table: the root ConstraintLayout at 0, then the
     * avatar, name and title at 1 to 3.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 4, null, null)
    )

    init {
        (bindings[0] as ConstraintLayout).tag = null
        ivStaffAvatar.tag = null
        tvStaffName.tag = null
        tvStaffTitle.tag = null
        // The view tags are cleared and this binding is stored on the root before invalidateAll
        // schedules the first pass.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    /** The variables are set through the properties; the layout declares none in BR. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            // Clearing the flags under the same lock as the setters means a change made during
            // this pass keeps its bit for the next one.
            dirtyFlags = 0
        }
        // The click listener never changes, so it is attached on the full rebind only.
        if (dirty and 0x8L != 0L) {
            root.setOnClickListener(clickListener)
        }
        // The mask 0x9 covers 0x1 (member changed) and 0x8 (full rebind). For example, setting
        // only the position gives dirty 0x2, and 0x2 and 0x9 is 0, so the row's views are left as
        // they are.
        if (dirty and 0x9L != 0L) {
            val member = staffMember
            // A null member passes null for all four values to the avatar adapter.
            AvatarBindingAdapter.setAvatar(ivStaffAvatar, member?.avatar, member?.first, member?.last)
            ivStaffAvatar.contentDescription =
                ivStaffAvatar.resources.getString(R.string.avatar_description, member?.fullName)
            TextBindingAdapter.setText(tvStaffName, member?.fullName)
            TextBindingAdapter.setText(tvStaffTitle, member?.title)
            // A null or empty title gets GONE, so no blank title line remains.
            tvStaffTitle.visibility = if (member?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning the flags replaces the starting mask of -1 with only the full-rebind bit.
            dirtyFlags = 0x8L
        }
        super.requestRebind()
    }
}
