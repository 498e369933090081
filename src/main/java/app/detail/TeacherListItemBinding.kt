/*
 * Binds one teacher row by hand: setting item marks it dirty and requests a rebind, and
 * executeBindings then writes the name, email and avatar. The dirty flags, read and written under
 * the binding's lock, link the setter, invalidateAll and executeBindings. setVariable refuses
 * every id, so callers set item directly.
 */
package app.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bindingadapters.ViewBindingAdapters
import classinfo.TeacherUI
import classinfo.ui.ClassInfoViewModel
import com.branelor.sciotovalleyoh.R

/**
 * Binds one teacher row of the class info screen (teacher_list_item): avatar with initials,
 * full name and email.
 */
class TeacherListItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 0) {
    val rootLayout: LinearLayout = os[0] as LinearLayout
    val avatarView: ImageView = os[1] as ImageView
    val nameView: TextView = os[2] as TextView
    val emailView: TextView = os[3] as TextView

    var item: TeacherUI? = null
        set(value) {
            field = value
            // Bit 1: item changed, bit 2: full rebind.
            synchronized(this) { dirtyFlags = dirtyFlags or 1 }
            requestRebind()
        }

    /** The screen's view model; rows only hold it. */
    var vm: ClassInfoViewModel? = null

    private var dirtyFlags = -1L

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        // Clearing under the lock leaves any set made during binding for the next pass.
        val dirtyFlags = synchronized(this) {
            val tempDirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
            tempDirtyFlags
        }
        // Flags 0x1 from the setter or 0x2 from invalidateAll both pass this mask.
        if (dirtyFlags and 0x3L != 0L) {
            val teacher = item
            // Trim drops the space when a part is empty: "Ada" and "" give "Ada". A null item
            // gives a null name and email.
            val name = teacher?.let { "${it.firstName} ${it.lastName}".trim() }
            nameView.text = name
            emailView.text = teacher?.email
            avatarView.contentDescription = name
            ViewBindingAdapters.loadImage(avatarView, teacher?.avatarUrl, name, true, null, null)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    /**
     * Runs after the -1 initializer of dirtyFlags, because it is declared last, so the flag that
     * invalidateAll sets is the one kept.
     */
    init {
        rootLayout.tag = null
        avatarView.tag = null
        nameView.tag = null
        emailView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
