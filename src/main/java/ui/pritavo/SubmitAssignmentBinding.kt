package ui.pritavo

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bindings.InputFieldBaseBinding
import app.pritavo.SubmitAssignmentViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Base of submit_assignment_fragment: the assignment's attachments, the submission's own
 * attachment rows, the attach and submit buttons, the loading indicator, the flag indicator and
 * the question box (whose hint names the teacher); the assignment's title, due date and instructions. SubmitAssignmentFragmentBinding maps the views.
 */
abstract class SubmitAssignmentBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val attachButton: View,
    @JvmField val attachmentsList: ExpandableAttachmentList,
    @JvmField val btnSubmit: View,
    @JvmField val haveQuestion: HaveQuestionView,
    @JvmField val indicator: View,
    @JvmField val loadingIndicator: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val submitButton: ExtendedFloatingActionButton,
    @JvmField val titleText: TextView,
    @JvmField val dueDateText: TextView,
    @JvmField val instructionsText: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    /** The question box's input field and send button. */
    val inputLayout: InputFieldBaseBinding
        get() = haveQuestion.binding

    /** The question box, which shows the teacher's name in its hint. */
    val teacherView: HaveQuestionView
        get() = haveQuestion

    var viewModel: SubmitAssignmentViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is SubmitAssignmentViewModel) {
            viewModel = value
            return true
        }
        return false
    }
}
