/*
 * Keeps one MaterialButton's text in step with a string resource id, using data binding's
 * dirty-flag scheme. Setting buttonLabel raises bit 0x1 and requests a rebind, while
 * invalidateAll, run from init, sets bit 0x2. executeBindings reads and clears the flags under the
 * object lock, then applies the label if either bit was set. hasPendingBindings reports whether
 * any bit is still waiting.
 */
package app.staff

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of staff_detail_button: one contact button whose text is the label string id.
 */
class StaffDetailButtonBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, view, 0) {

    /**
     * Slot 1 is contact_button, as mapped by viewsWithIds, and slot 0 is the root FrameLayout.
     */
    val contactButton: MaterialButton = bindings[1] as MaterialButton

    // Pending changes: 0x1 label, 0x2 full rebind
    private var dirtyFlags: Long = -1L

    var buttonLabel: Int = 0
        set(value) {
            field = value
            synchronized(this) {
                // The lock pairs with the read-and-clear in executeBindings, so a label set during
                // a rebind keeps its bit for the next pass.
                dirtyFlags = dirtyFlags or 0x1L
            }
            super.requestRebind()
        }

    /**
     * mapBindings fills two slots: the root and the one id listed in viewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 2, null, viewsWithIds)
    )

    /**
     * The root's tag is cleared and this binding is stored under R.id.dataBinding before
     * invalidateAll schedules the first pass.
     */
    init {
        (bindings[0] as FrameLayout).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    /** The label is the layout's one variable, set through buttonLabel. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }
        // 0 means no label has been set yet, which leaves the button text as it is.
        if (dirty and 0x3L != 0L && buttonLabel != 0) {
            // For example, setting buttonLabel to a nonzero id gives dirty 0x1, and 0x1 and 0x3 is
            // nonzero, so the text is set.
            contactButton.setText(buttonLabel)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning the flags, instead of OR-ing them, replaces the starting mask of -1 with
            // only the full-rebind bit.
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.contact_button, 1)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): StaffDetailButtonBinding =
            DataBindingUtil.inflate(inflater, R.layout.staff_detail_button, root, attachToRoot, null)
    }
}
