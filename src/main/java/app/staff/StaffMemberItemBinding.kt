/*
 * Binds a staff member layout to the selectedStaffMember LiveData of StaffDetailViewModel, filling
 * the avatar, name parts, department, phone, job title and link. Setting viewModel or a change in
 * the LiveData sets a dirty bit and requests a rebind. executeBindings clears the bits under the
 * lock, registers the LiveData in slot 0 again, and writes every view when any bit is set. An
 * empty department, phone or title hides its view, and the link view is hidden when its formatted
 * text is empty.
 */
package app.staff

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarBindingAdapter
import app.bindingadapters.TextBindingAdapter
import app.staff.detail.StaffDetailViewModel
import app.util.AppUtils
import app.util.toLinkText
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sciotovalleyoh.R

/**
 * Slots 0 to 7 are tagged views and slot 8 is the button list from viewsWithIds. That list is not
 * written in executeBindings.
 */
class StaffMemberItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : StaffBinding(
    bindingComponent, view,
    bindings[8] as RecyclerView,
    bindings[1] as ImageView,
    bindings[4] as TextView,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[6] as TextView,
    bindings[5] as TextView,
    bindings[7] as TextView
) {

    // Pending changes: 0x1 selected staff member, 0x2 view model, 0x4 full rebind
    private var dirtyFlags: Long = -1L

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // Only the button list uses an id-mapped slot, and the rest are found by layout tags.
            viewsWithIds.put(R.id.rv_staff_buttons, 8)
        }
    }

    /**
     * Nine slots are mapped: eight tagged views and one id-mapped view.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds)
    )

    init {
        (bindings[0] as ConstraintLayout).tag = null
        ivStaffAvatar.tag = null
        tvStaffDepartment.tag = null
        tvStaffLastName.tag = null
        tvStaffFirstName.tag = null
        tvStaffPhone.tag = null
        tvStaffTitle.tag = null
        tvStaffLink.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(index: Int, obj: Any?, id: Int): Boolean {
        return when (index) {
            // Index 0 is the slot that executeBindings registers for selectedStaffMember. Any
            // other index is ignored.
            0 -> onChangeViewModelSelectedStaffMember(obj as MutableLiveData<StaffMemberUI?>?, id)
            else -> false
        }
    }

    private fun onChangeViewModelSelectedStaffMember(
        obj: MutableLiveData<StaffMemberUI?>?,
        id: Int
    ): Boolean {
        when (id) {
            // Only id 0 marks the member bit and asks for a rebind.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * The setter stores the model, sets bit 0x2 and requests a rebind, so executeBindings re-reads
     * selectedStaffMember from the new model.
     */
    override var viewModel: StaffDetailViewModel? = null
        set(viewModel) {
            field = viewModel
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(47)
            super.requestRebind()
        }

    override fun executeBindings() {
        var avatar: String?
        var contentDescription: String?
        var departmentEmpty: Boolean
        var phoneEmpty: Boolean
        var titleEmpty: Boolean
        var departmentName: String?
        var avatarLastName: String?
        var avatarFirstName: String?
        var phoneNumber: String?
        var jobTitle: String?
        var uri: String?
        val previous: Long
        // Reading and clearing happen in one locked step, so a change made during the bind sets
        // fresh bits for the next pass.
        synchronized(this) {
            previous = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // Any of the three bits causes a full re-read. With no member, every value is null.
        if (previous.and(0x7L) != 0L) {
            val selectedStaffMember = viewModel?.selectedStaffMember
            updateLiveDataRegistration(0, selectedStaffMember)
            val staffMember = selectedStaffMember?.value
            if (staffMember != null) {
                contentDescription = staffMember.fullName
                phoneNumber = staffMember.phoneNumber
                avatarFirstName = staffMember.first
                departmentName = staffMember.department
                uri = staffMember.link
                avatarLastName = staffMember.last
                avatar = staffMember.avatar
                jobTitle = staffMember.title
            } else {
                jobTitle = null
                phoneNumber = null
                avatarFirstName = null
                departmentName = null
                uri = null
                avatarLastName = null
                avatar = null
                contentDescription = null
            }
            // The full name is used as the argument to the avatar_description string resource.
            // With no member, null is passed as that argument.
            contentDescription = ivStaffAvatar.resources.getString(
                R.string.avatar_description,
                contentDescription
            )
            // A null string counts as not empty, so only "" hides a view. For example, a null
            // phoneNumber gives phoneEmpty as false, and the phone view stays visible with null
            // text.
            phoneEmpty = phoneNumber?.isEmpty() ?: false
            departmentEmpty = departmentName?.isEmpty() ?: false
            titleEmpty = jobTitle?.isEmpty() ?: false
        } else {
            // These defaults are not written to any view, because the writes below run under the
            // same 0x7 mask.
            uri = null
            contentDescription = null
            departmentEmpty = false
            phoneEmpty = false
            titleEmpty = false
            departmentName = null
            avatarLastName = null
            avatarFirstName = null
            avatar = null
            phoneNumber = null
            jobTitle = null
        }
        if (previous.and(0x7L) != 0L) {

            if (Build.VERSION.SDK_INT >= 4) {
                ivStaffAvatar.contentDescription = contentDescription
            }

            // The avatar adapter gets the image value along with both name parts.
            AvatarBindingAdapter.setAvatar(ivStaffAvatar, avatar, avatarFirstName, avatarLastName)

            if (!departmentEmpty)
                tvStaffDepartment.visibility = View.VISIBLE
            else
                tvStaffDepartment.visibility = View.GONE

            TextBindingAdapter.setText(tvStaffDepartment, departmentName)
            TextBindingAdapter.setText(tvStaffLastName, avatarLastName)
            TextBindingAdapter.setText(tvStaffFirstName, avatarFirstName)

            if (!phoneEmpty)
                tvStaffPhone.visibility = View.VISIBLE
            else
                tvStaffPhone.visibility = View.GONE

            TextBindingAdapter.setText(tvStaffPhone, phoneNumber)

            if (!titleEmpty)
                tvStaffTitle.visibility = View.VISIBLE
            else
                tvStaffTitle.visibility = View.GONE

            TextBindingAdapter.setText(tvStaffTitle, jobTitle)

            // toLinkText gets the possibly null uri. Its result is used without a null check, and
            // its emptiness alone decides whether the link view is shown.
            val linkText = AppUtils.toLinkText(uri)
            val view = tvStaffLink
            // The text is set only when the view is a TextView that is not a Button. The
            // visibility rule below applies in both cases.
            if (view !is Button && view is TextView) {
                view.text = linkText
            }
            view.visibility =
                if (linkText.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any bit still set, including one set by a change during a bind, counts as pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Writing 0x4 replaces the other bits, and 0x4 alone passes the 0x7 mask, so every view is
     * written on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }
}
