/*
 * Binds the view-assignment screen and holds the header code that both assignment screens share.
 * mapBindings fills fourteen slots, the root plus thirteen ids, and slots 1 to 13 go to
 * ViewAssignmentBinding in order. As on the submit screen, the view model's assignmentLiveData is
 * observed as local field 0 and each change refills the views. This screen also shows the status
 * icon only for a submission that is turned in.
 */
package ui.pritavo

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Maps view_assignment_fragment's views by id and binds the view model's assignment.
 */
class ViewAssignmentFragmentBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewAssignmentBinding(
    component,
    view,
    os[1] as ExpandableAttachmentList,
    os[2] as CircularProgressIndicator,
    os[3] as MaterialButton,
    os[4] as ImageView,
    os[5] as HaveQuestionView,
    os[6] as RecyclerView,
    os[7] as NestedScrollView,
    os[8] as TextView,
    os[9] as TextView,
    os[10] as TextView,
    os[11] as TextView,
    os[12] as TextView,
    os[13] as TextView
) {
    /**
     * Fourteen slots: the root and the thirteen ids in sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds))

    private var dirty = true

    // The view model's assignment (observed as live data 0) fills the header, the status icon
    // (shown once the submission is turned in; it opens the history) and the assignment's attachments.
    override fun executeBindings() {
        dirty = false
        val assignmentLive = viewModel?.assignmentLiveData
        // Passing null here drops any earlier registration, so only the current view model's
        // assignment triggers rebinds.
        updateLiveDataRegistration(0, assignmentLive)
        // Until an assignment arrives nothing below runs, so the icon keeps its visibility from
        // the layout.
        val assignment = assignmentLive?.value ?: return
        bindAssignmentHeader(assignment, titleText, dueDateText, instructionsText, attachmentsList)
        // For example, turnedIn false gives GONE, so the icon takes up no space; true shows it.
        indicatorIcon.visibility = if (assignment.submission.turnedIn) View.VISIBLE else View.GONE
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Only field 0 leads to a rebind; changes to any other field are ignored.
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
            put(R.id.view_attachments_list, 1)
            put(R.id.view_progress_indicator, 2)
            put(R.id.view_expand_button, 3)
            put(R.id.view_indicator_icon, 4)
            put(R.id.view_question_view, 5)
            put(R.id.view_recycler_view, 6)
            put(R.id.view_scroll_view, 7)
            put(R.id.view_submission_content, 8)
            put(R.id.view_submission_feedback, 9)
            put(R.id.view_submission_grade, 10)
            put(R.id.view_title, 11)
            put(R.id.view_due_date, 12)
            put(R.id.view_instructions, 13)
        }
    }
}

/** The assignment's title, due date, instructions (hidden when empty) and attachments, as both assignment screens show them. */
internal fun bindAssignmentHeader(
    assignment: AssignmentUI,
    title: TextView,
    dueDate: TextView,
    instructions: TextView,
    attachments: ExpandableAttachmentList
) {
    // Writes every field on each call, so a screen can call this again whenever the assignment
    // changes.
    title.text = assignment.title
    dueDate.text = assignment.formattedDueDate
    instructions.text = assignment.instructions
    // For example, empty instructions are hidden so their space closes up. Any other text, even a
    // single space, stays visible.
    instructions.visibility = if (assignment.instructions.isEmpty()) View.GONE else View.VISIBLE
    // The attachment list is replaced on every pass with whatever list the assignment holds.
    attachments.setAttachments(assignment.attachments)
}
