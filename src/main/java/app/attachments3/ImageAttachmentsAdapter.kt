/*
 * Shows image attachments in a RecyclerView. It diffs submitted lists, inflates each row from a
 * binding and routes taps to listener: iconView opens the item and dividerView removes it. Rows
 * are matched by url rather than by id.
 */
package app.attachments3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.binding.AttachmentBinding2 as ImageAttachmentListItemBinding
import app.util.AppUtils

internal class ImageAttachmentsAdapter(
    val listener: AttachmentListener
) : ListAdapter<AttachmentUI, ImageAttachmentsAdapter.ImageViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            // Sets iconView's bounds to zero width and itemHeight pixels tall before binding. The
            // parent's next layout pass may replace these bounds.
            iconView.layout(0, 0, 0, itemHeight)
            setAttachment(item)
            iconView.setOnClickListener {
                listener.onAttachmentOpened(item)
            }
            dividerView.setOnClickListener {
                listener.onAttachmentRemoved(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageAttachmentListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    class ImageViewHolder(val binding: ImageAttachmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_VIEW_TYPE = 0
        }
    }

    companion object {
        /**
         * 122 dp converted to pixels by AppUtils.dpToPx once, when the companion object is first
         * used.
         */
        private val itemHeight = AppUtils.dpToPx(122)

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(
                oldItem: AttachmentUI,
                newItem: AttachmentUI
            ): Boolean {
                // A changed url counts as a different item, so the diff shows it as a removal plus
                // an insertion rather than an update.
                return oldItem.url == newItem.url
            }

            override fun areContentsTheSame(
                oldItem: AttachmentUI,
                newItem: AttachmentUI
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
