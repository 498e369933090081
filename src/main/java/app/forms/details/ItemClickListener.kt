/*
 * Shared click listener that chooses its action by kind: 0 toggles expansion of a multi-choice
 * question row, and any other value expands or collapses an assignment in the stream list by
 * toggling its note, description and, when present, attachments.
 */
package app.forms.details

import android.view.View
import app.survey.Question
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import stream.StreamAdapter
import stream.ui.StreamItemUI
import ui.lifecycle.LifecycleViewHolder

class ItemClickListener(
    private val target: LifecycleViewHolder,
    private val payload: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each branch casts both target and payload, so a kind paired with the wrong objects
        // throws ClassCastException on click.
        when (kind) {
            0 -> {
                val holder = this.target as QuestionAdapter.SingleOptionHolder
                val question = this.payload as Question.MultiChoiceQuestion
                holder.toggleExpanded(question)
            }
            else -> {
                val holder = target as StreamAdapter.AssignmentViewHolder
                val item = payload as StreamItemUI.AssignmentUI2
                val binding = holder.binding
                binding.noteView.toggle()
                val binding2 = holder.binding
                binding2.descriptionView.toggle()
                // An assignment with no attachments leaves its attachment list untouched.
                if (!item.attachments.isEmpty()) {
                    val binding3 = holder.binding
                    ExpandableAttachmentList.toggleExpanded(binding3.attachmentList)
                }
            }
        }
    }
}
