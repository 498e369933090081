/*
 * Shows a list of downloadable attachments. Each row is bound through DownloadBinding with a
 * progress button whose tap asks the AttachmentListener to download, unless the attachment is
 * flagged. Full binds go through bindAttachment. refreshAttachmentByUrl sends payload 2, so only
 * that row's button switches to its error state, while cancelDownload rebinds the whole row and
 * resets the button. Rows are matched by id when diffing and by url when one is updated by hand.
 */
package app.messages.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.attachments3.AttachmentListener
import app.binding.DownloadBinding
import app.forms.details.DispatchingClickListener
import com.branelor.sciotovalleyoh.R
import ui.lifecycle.LifecycleListAdapterCompat
import ui.lifecycle.LifecycleViewHolder

class AttachmentsAdapter(
    private val listener: AttachmentListener
) : LifecycleListAdapterCompat<AttachmentUI, LifecycleViewHolder>(diffCallback) {

    /**
     * The cast succeeds because createHolder only ever builds AttachmentViewHolder; any other
     * holder type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AttachmentViewHolder)
        bindAttachment(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as AttachmentViewHolder)
        // Payload 1 marks a finished download, payload 2 a failed one
        payloads.takeIf { it.isNotEmpty() }?.forEach { payload ->
            if (payload == 1) {
                holder.binding.progressButton.setSuccess()
            } else if (payload == 2) {
                holder.binding.progressButton.setError()
            }
        } ?: run {
            bindAttachment(holder, position)
        }
    }

    fun bindAttachment(holder: AttachmentViewHolder, position: Int) {
        val attachmentUI = getItem(position)
        if (attachmentUI != null) {
            with(holder.binding) {
                attachment = attachmentUI
                progressButton.run {
                    // Holders are recycled, so the button is reset here in case it still shows the
                    // success or error state of another attachment.
                    setInitial()
                    // For a flagged attachment the tap does nothing; the listener used is the
                    // holder's, which is the adapter's own listener passed in at creation.
                    initLoadingClick = {
                        if (!attachmentUI.isFlagged) {
                            holder.listener.onAttachmentDownloaded(attachmentUI)
                        }
                    }
                }
                // The whole row gets a click handler of its own, separate from the progress
                // button's tap.
                root.setOnClickListener(
                    DispatchingClickListener(
                        1,
                        attachmentUI,
                        holder
                    )
                )
            }
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return AttachmentViewHolder(
            DataBindingUtil.inflate<DownloadBinding>(
                LayoutInflater.from(parent.context),
                R.layout.attachments_list_item,
                parent,
                false
            ),
            listener
        )
    }

    /**
     * Rows are the same item when ids match; contents are compared with ==, so any difference in
     * the compared fields rebinds the row.
     */
    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(
            oldItem: AttachmentUI,
            newItem: AttachmentUI
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AttachmentUI,
            newItem: AttachmentUI
        ): Boolean {
            return oldItem == newItem
        }
    }

    class AttachmentViewHolder(
        val binding: DownloadBinding,
        val listener: AttachmentListener
    ) : LifecycleViewHolder(binding) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Example: with urls [a, b, c] and url b, position 1 gets payload 2, so only its button calls
     * setError and the row is not rebound.
     */
    fun refreshAttachmentByUrl(url: String) {
        currentList?.let {
            // If no item has this url the position is -1, and no item is refreshed.
            val position = it.indexOfFirst { item -> item.url == url }
            if (position >= 0) notifyItemRangeChanged(position, 1, 2)
        }
    }

    /**
     * Rebinds the row of [url] from scratch, so its download button is back in its initial state
     * (a download that did not start).
     */
    fun cancelDownload(url: String) {
        currentList?.let {
            val position = it.indexOfFirst { item -> item.url == url }
            // With no payload, onBindViewHolder receives an empty list and takes the full
            // bindAttachment path.
            if (position >= 0) notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * One callback instance, which holds no state, is shared by every adapter.
         */
        private val diffCallback = AttachmentDiffCallback()
    }
}
