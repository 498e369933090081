package ui.pritavo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.pritavo.SubmitAssignmentViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Base of view_assignment_fragment: the assignment's attachments with their expand button, the
 * attachment rows, the submission's content, grade and feedback, the status icon, the loading
 * indicator and the question box. ViewAssignmentFragmentBinding maps the views.
 */
abstract class ViewAssignmentBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val attachmentsList: ExpandableAttachmentList,
    @JvmField val circularProgressIndicator: CircularProgressIndicator,
    @JvmField val expandButton: MaterialButton,
    @JvmField val indicatorIcon: ImageView,
    @JvmField val questionView: HaveQuestionView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val submissionContent: TextView,
    @JvmField val submissionFeedback: TextView,
    @JvmField val submissionGrade: TextView,
    @JvmField val titleText: TextView,
    @JvmField val dueDateText: TextView,
    @JvmField val instructionsText: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    /** The question box at the foot of the submission. */
    val submissionArea: HaveQuestionView
        get() = questionView

    var viewModel: SubmitAssignmentViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /** The attachment picked in the list. */
    var selectedTeacher: AttachmentUI? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is SubmitAssignmentViewModel) {
            viewModel = value
            return true
        }
        if (value is AttachmentUI) {
            selectedTeacher = value
            return true
        }
        return false
    }
}
