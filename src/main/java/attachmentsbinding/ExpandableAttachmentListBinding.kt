package attachmentsbinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sciotovalleyoh.R

/**
 * Binds expandable_attachment_list, the content of ExpandableAttachmentList: the attachment list
 * and the label that counts the attachments not shown. Nothing is bound from data.
 */
class ExpandableAttachmentListBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewDataBinding(component, view, 0) {
    val attachmentsList: RecyclerView = os[1] as RecyclerView
    val moreAttachmentsText: TextView = os[2] as TextView

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds))

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean = false

    init {
        (os[0] as View).tag = null
        view.setTag(R.id.dataBinding, this)
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.attachmentsList, 1)
            put(R.id.moreAttachmentsText, 2)
        }

        /**
         * Takes DataBindingUtil.inflate's arguments; the layout is inflated and bound here, so no
         * data binding mapper needs to know it.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            layoutId: Int,
            parent: ViewGroup?,
            attachToParent: Boolean,
            component: DataBindingComponent?
        ): ExpandableAttachmentListBinding {
            val view = inflater.inflate(layoutId, parent, false)
            if (attachToParent) parent?.addView(view)
            return ExpandableAttachmentListBinding(view, component)
        }
    }
}
