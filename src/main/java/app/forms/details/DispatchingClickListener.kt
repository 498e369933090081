/*
 * Runs one of three click actions chosen by kind, casting the captured owner and target to the
 * types that action needs. Kind 0 passes an answer option to a choice adapter's itemClick. Kind 1
 * opens an attachment through a view holder's listener. Any other kind opens an attachment through
 * a fragment's listener.
 */
package app.forms.details

import android.view.View
import app.attachments.AttachmentUI
import app.attachments3.AttachmentsSectionFragment
import app.messages.ui.AttachmentsAdapter
import app.survey.AnswerOption

/**
 * Click listener shared by several call sites; [kind] selects which action runs
 * with the captured [owner] and [target].
 */
class DispatchingClickListener(
    private val kind: Int,
    private val owner: Any,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // If owner or target is not the type this kind expects, the cast throws
                // ClassCastException.
                val adapter = owner as QuestionChoiceAdapter
                val item = target as AnswerOption
                adapter.itemClick.invoke(item)
            }
            1 -> {
                val attachment = owner as AttachmentUI
                val holder = target as AttachmentsAdapter.AttachmentViewHolder
                // A flagged attachment is skipped, so the click does nothing for it.
                if (!attachment.isFlagged) {
                    holder.listener.onAttachmentOpened(attachment)
                }
            }
            else -> {
                val fragment = owner as AttachmentsSectionFragment
                val attachment = target as AttachmentUI
                fragment.listener.onAttachmentOpened(attachment)
            }
        }
    }

}
