/*
 * Lists document attachments in a RecyclerView. Submitted lists are diffed by attachment id, and
 * each row is inflated from a binding and bound to its AttachmentUI. Tapping the row layout opens
 * the item, and tapping previewButton removes it; both go through listener.
 */
package app.attachments3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.binding.DownloadButtonBinding as DocumentAttachmentListItemBinding

internal class AttachmentsSectionFragment(
    val listener: AttachmentListener
) : ListAdapter<AttachmentUI, AttachmentsSectionFragment.DocumentViewHolder>(DIFF_CALLBACK) {

    /**
     * Click listeners are set again on every bind, so a recycled holder reports the item it shows
     * now, not one it showed before.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            setAttachment(item)
            layout.setOnClickListener {
                listener.onAttachmentOpened(item)
            }
            previewButton.setOnClickListener {
                listener.onAttachmentRemoved(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding = DocumentAttachmentListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DocumentViewHolder(binding)
    }

    class DocumentViewHolder(val binding: DocumentAttachmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_VIEW_TYPE = 0
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(
                oldItem: AttachmentUI,
                newItem: AttachmentUI
            ): Boolean {
                // Rows are matched by id, so an attachment whose other fields change is rebound in
                // place rather than removed and inserted again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: AttachmentUI,
                newItem: AttachmentUI
            ): Boolean {
                // Any difference under AttachmentUI's equals makes this row rebind.
                return oldItem == newItem
            }
        }
    }
}
