/*
 * Routes a click by kind: 0 toggles expansion of a multi-choice question row, 1 reports an
 * attachment tap, together with the adapter's message, to the attachment adapter's listener, and
 * any other value selects an assignment in the stream view model.
 */
package app.forms.details

import android.view.View
import app.attachments.AttachmentUI
import app.attachments.ui.AttachmentAdapter
import app.survey.Question
import stream.StreamAdapter
import stream.ui.StreamItemUI

class SwitchClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both target and payload are cast in each branch, so they must match the kind, or the
        // click throws ClassCastException.
        when (kind) {
            0 -> {
                val holder = this.target as QuestionAdapter.SingleOptionHolder
                val question = this.payload as Question.MultiChoiceQuestion
                holder.toggleExpanded(question)
            }
            1 -> {
                val adapter = this.target as AttachmentAdapter
                val attachment = this.payload as AttachmentUI
                adapter.listener.onAttachmentMessageClicked(adapter.message, attachment)
            }
            else -> {
                val adapter = this.target as StreamAdapter
                val item = this.payload as StreamItemUI.AssignmentUI2
                adapter.viewModel.selectStreamItem(item)
            }
        }
    }
}
