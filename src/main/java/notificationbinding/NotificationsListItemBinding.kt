/*
 * Data binding for one notification row. setItem stores the notification, marks it dirty and
 * requests a rebind. executeBindings later copies the message into the expandable text view. The
 * dirty flags are read and written only under the binding's own lock, and executeBindings takes
 * and clears them in one step. No observable fields are registered, so field changes never trigger
 * a rebind.
 */
package notificationbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.notifications3.Notification
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of notifications_list_item: one past notification (its message, which may hold HTML,
 * in an expandable text, and its date). The adapter writes the date text itself.
 */
class NotificationsListItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, view, 0) {

    /**
     * Slot indices come from mapBindings with three slots: 0 is the root card, 1 the message and 2
     * the date.
     */
    val messageText: ExpandableTextView = bindings[1] as ExpandableTextView
    val dateText: TextView = bindings[2] as TextView

    // Pending changes: 0x1 item, 0x2 full rebind
    private var dirtyFlags: Long = -1L
    /**
     * Null until the adapter calls setItem; executeBindings treats a null item as an empty
     * message.
     */
    private var item: Notification? = null

    /**
     * mapBindings walks the inflated tree for the three tagged views; there are no includes and no
     * views looked up by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 3, null, null)
    )

    /**
     * The layout tags are cleared once mapBindings has used them to find the views. invalidateAll
     * then schedules the first full bind.
     */
    init {
        (bindings[0] as MaterialCardView).tag = null
        messageText.tag = null
        dateText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    fun setItem(notification: Notification?) {
        item = notification
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    /** The layout's one variable is the item, BR id 17. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 17) return false
        setItem(value as Notification?)
        return true
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            // The flags are cleared before binding, so a setItem that arrives meanwhile sets its
            // bit again for the next pass.
            dirtyFlags = 0
        }
        // Mask 0x3 covers both an item change and a full rebind. A null item or message writes an
        // empty string, so a recycled row never keeps the previous text.
        if (dirty and 0x3L != 0L) {
            messageText.setText(item?.message ?: "", TextView.BufferType.NORMAL)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assignment replaces any pending item bit instead of adding to it, which is safe
            // because the 0x3 mask in executeBindings also covers 0x2.
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): NotificationsListItemBinding {
            // The view is inflated detached so root supplies its layout params. It is added only
            // when attachToRoot is set and root is non-null.
            val view = inflater.inflate(R.layout.notifications_list_item, root, false)
            if (attachToRoot) root?.addView(view)
            return NotificationsListItemBinding(view, null)
        }
    }
}
