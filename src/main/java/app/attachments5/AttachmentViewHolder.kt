/*
 * Keeps a row's binding so the adapter can fill it and attach clicks.
 */
package app.attachments5

import androidx.recyclerview.widget.RecyclerView
import app.webview.ExpandableAttachmentItemBinding

class AttachmentViewHolder(
    val binding: ExpandableAttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root)
