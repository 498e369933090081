package ui.pritavo

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Maps submit_assignment_fragment's views by id; nothing is bound from data.
 */
class SubmitAssignmentFragmentBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SubmitAssignmentBinding(
    component,
    view,
    os[1] as View,
    os[2] as ExpandableAttachmentList,
    os[3] as View,
    os[4] as HaveQuestionView,
    os[8] as View,
    os[5] as View,
    os[6] as RecyclerView,
    os[7] as ExtendedFloatingActionButton
) {
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds))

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
            put(R.id.submit_attach_button, 1)
            put(R.id.submit_attachments_list, 2)
            put(R.id.submit_btn_submit, 3)
            put(R.id.submit_have_question, 4)
            put(R.id.submit_loading_indicator, 5)
            put(R.id.submit_recycler_view, 6)
            put(R.id.submit_button, 7)
            put(R.id.submit_indicator, 8)
        }
    }
}
