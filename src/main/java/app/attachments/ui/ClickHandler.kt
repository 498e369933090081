/*
 * A single click listener serves two unrelated rows, chosen by the type code: 0 for image
 * attachment rows in AttachmentAdapter, and any other value for assessment rows in the stream.
 * Both constructor arguments are untyped and are cast inside each branch. The caller must
 * therefore pass the adapter and an ImageViewHolder for type 0, or an AssessmentViewHolder and an
 * AssessmentUI otherwise. A mismatch throws ClassCastException.
 */
package app.attachments.ui

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.attachments.ui.AttachmentAdapter.ImageViewHolder
import app.common.HideOptionsRunnable
import stream.StreamAdapter.AssessmentViewHolder
import stream.ui.StreamItemUI.AssessmentUI

class ClickHandler(
    private val type: Int,
    private val message: Any,
    private val viewholder: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val message = message as AttachmentAdapter
                val viewholder = viewholder as ImageViewHolder
                // adapterPosition is -1 if the holder is no longer bound, in which case the list
                // lookup yields null.
                val adapterPosition = viewholder.adapterPosition
                val item = message.currentList.getOrNull(adapterPosition)
                var isChecked = false
                with(viewholder) {
                    if (item != null) {
                        isChecked = binding.bOptions.isVisible
                        val root = binding.root as ViewGroup
                        // When the options are hidden, they appear with an animated bounds change
                        // and are hidden again 3000 ms later by HideOptionsRunnable. A tap while
                        // they are visible leaves them alone.
                        if (!isChecked) {
                            TransitionManager.beginDelayedTransition(root, ChangeBounds())
                            binding.bOptions.isVisible = true
                            binding.bOptions.postDelayed(HideOptionsRunnable(2, this), 3000L)
                        }
                        // The timestamp is shown only while hidden, and only when the view model
                        // counts the message's flag resolution type (empty if null) as unresolved.
                        // HideTimestampTask hides it again after 3000 ms.
                        if (binding.timestamp.visibility != View.VISIBLE && message.viewModel.isUnresolved(message.message.flagDetails.resolutionType.orEmpty())) {
                            TransitionManager.beginDelayedTransition(root, ChangeBounds())
                            binding.timestamp.visibility = View.VISIBLE
                            binding.executePendingBindings()
                            binding.timestamp.postDelayed(HideTimestampTask(this), 3000L)
                        }
                    }
                }
            }
            else -> {
                val msgView = message as AssessmentViewHolder
                val assessment = viewholder as AssessmentUI
                // Other types toggle both description views, and toggle the attachment list only
                // when the assessment has attachments.
                msgView.binding.descriptionView.toggle()
                msgView.binding.extraDescriptionView.toggle()
                if (assessment.attachments.isNotEmpty()) msgView.binding.attachmentList.toggleExpanded()
            }
        }
    }
}
