/*
 * Binds the submit screen. mapBindings fills twelve slots, the root plus the eleven ids in
 * sViewsWithIds, and the constructor hands them to SubmitAssignmentBinding. Setting the view model
 * invalidates the binding. executeBindings then observes the view model's assignmentLiveData as
 * local field 0, and each change refills the header through bindAssignmentHeader.
 */
package ui.pritavo

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Maps submit_assignment_fragment's views by id and binds the view model's assignment.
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
    os[7] as ExtendedFloatingActionButton,
    os[9] as TextView,
    os[10] as TextView,
    os[11] as TextView
) {
    /**
     * The slots do not follow the base class's parameter order: indicator takes slot 8 and
     * loadingIndicator takes slot 5. Keep each cast matched to sViewsWithIds, not to its position
     * in the list.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds))

    private var dirty = true

    // The view model's assignment (observed as live data 0) fills the header and the assignment's
    // attachments.
    override fun executeBindings() {
        dirty = false
        val assignmentLive = viewModel?.assignmentLiveData
        // Registering even a null value drops the earlier observer, so a replaced view model stops
        // driving this screen.
        updateLiveDataRegistration(0, assignmentLive)
        // With no view model or no assignment yet, the header keeps what it showed last. The
        // registration above makes the first value that arrives trigger another pass.
        val assignment = assignmentLive?.value ?: return
        bindAssignmentHeader(assignment, titleText, dueDateText, instructionsText, attachmentsList)
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Field 0, the assignment live data, is the only field this binding watches. Returning
        // true tells the base class to schedule a rebind.
        if (localFieldId != 0) return false
        dirty = true
        return true
    }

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
            put(R.id.submit_title, 9)
            put(R.id.submit_due_date, 10)
            put(R.id.submit_instructions, 11)
        }
    }
}
