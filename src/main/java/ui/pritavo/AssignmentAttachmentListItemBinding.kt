/*
 * Hand-written data binding for one attachment row of the submit screen. The public constructor
 * runs mapBindings to fill a three-slot array: the root at 0, then the views whose ids are listed
 * in sViewsWithIds at 1 and 2. The private constructor casts those slots into fields. Setting item
 * marks the binding dirty and requests a rebind; executeBindings then writes the file name and
 * sets the row's click listener. The view model and position are read only when the row is tapped,
 * so changing them causes no rebind.
 */
package ui.pritavo

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.AttachmentUI
import app.pritavo.SubmitAssignmentViewModel
import com.branelor.sciotovalleyoh.R

/**
 * Binds assignment_attachment_list_item, one attachment of a submission: its name and the button
 * that removes it. The view model is kept for the remove action.
 */
class AssignmentAttachmentListItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 0) {
    /**
     * The slot numbers come from sViewsWithIds; changing one there but not here casts the wrong
     * view.
     */
    @JvmField val attachmentName: TextView = os[1] as TextView
    @JvmField val removeButton: ImageButton = os[2] as ImageButton

    private var mViewModel: SubmitAssignmentViewModel? = null

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds))

    var item: AttachmentUI? = null
        set(value) {
            field = value
            // Every assignment invalidates, even of null or an equal item. The views catch up on
            // the next scheduled binding pass.
            invalidateAll()
        }

    /**
     * The click listener reads position when the row is tapped, so the adapter can move a row
     * without a rebind.
     */
    var position: Int = 0

    val viewModel: SubmitAssignmentViewModel?
        get() = mViewModel

    fun setViewModel(viewModel: SubmitAssignmentViewModel?) {
        mViewModel = viewModel
    }

    /**
     * Any AttachmentUI or SubmitAssignmentViewModel is taken whatever variableId says. Any other
     * value returns false, which tells the caller that nothing was set.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is AttachmentUI) {
            item = value
            return true
        }
        if (value is SubmitAssignmentViewModel) {
            setViewModel(value)
            return true
        }
        return false
    }

    private var dirty = true

    // A tap on the row asks the view model to open this attachment (the screens observe
    // openAttachmentPosition and open the viewer at it).
    override fun executeBindings() {
        dirty = false
        val fileName = item?.fileName
        attachmentName.text = fileName
        // The file name also serves as the remove button's content description. A null item leaves
        // both of them null.
        removeButton.contentDescription = fileName
        // mViewModel and position are read when the tap happens, not when the binding runs. With
        // no view model set, a tap does nothing.
        root.setOnClickListener { mViewModel?.openAttachmentPosition?.value = position }
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    /**
     * Clears the root's tag and stores this binding on the view under R.id.dataBinding.
     */
    init {
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.attachment_name, 1)
            put(R.id.remove_button, 2)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AssignmentAttachmentListItemBinding {
            // The view is inflated with attachToRoot false and then added by hand, so the returned
            // binding always wraps the row itself. With a null parent and attachToParent true,
            // nothing is added.
            val view = inflater.inflate(R.layout.assignment_attachment_list_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return AssignmentAttachmentListItemBinding(view, null)
        }
    }
}
