/*
 * Shows the attachments chosen for a submission in a RecyclerView. Each row binding gets the view
 * model when it is created, and on bind it gets its item, its position and a listener for the
 * remove button. That listener asks for confirmation before RemoveAttachmentLambda drops the item,
 * and AttachmentDiffCallback diffs list updates.
 */
package app.pritavo

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import ui.lifecycle.LifecycleListAdapter
import ui.lifecycle.LifecycleViewHolder
import ui.pritavo.AssignmentAttachmentListItemBinding

class AttachmentListAdapter(private val viewModel: SubmitAssignmentViewModel) :
    LifecycleListAdapter<AttachmentUI, AttachmentListAdapter.AttachmentViewHolder>(diffCallback) {

    class AttachmentViewHolder(val binding: AssignmentAttachmentListItemBinding) :
        LifecycleViewHolder(binding)

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.item = item
        binding.position = position
        /**
         * Kind 0 selects the attachment branch of ClickDispatcher, with the holder passed in as
         * its LifecycleOwner target.
         */
        binding.removeButton.setOnClickListener(ClickDispatcher(holder, item, 0))
    }

    override fun createHolder(parent: android.view.ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AssignmentAttachmentListItemBinding.inflate(layoutInflater, parent, false)
            .apply { this.setViewModel(this@AttachmentListAdapter.viewModel) }
        return AttachmentViewHolder(binding)
    }

    companion object {
        val diffCallback = AttachmentDiffCallback()
    }

    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentUI>() {
        /**
         * Rows are the same item when attachmentId matches, and only then does DiffUtil compare
         * their contents with equals.
         */
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean {
            return oldItem.attachmentId == newItem.attachmentId
        }

        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean {
            return oldItem == newItem
        }
    }
}
