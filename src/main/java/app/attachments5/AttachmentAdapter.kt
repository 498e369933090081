/*
 * Feeds a RecyclerView with attachment rows, inflating each row from
 * ExpandableAttachmentItemBinding and binding it to one AttachmentUI. Each row gets a click
 * listener that carries the whole list and that row's position.
 */
package app.attachments5

import app.attachments.AttachmentUI
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.webview.ExpandableAttachmentItemBinding

class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {

    var attachments: List<AttachmentUI> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(
            ExpandableAttachmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // The list is read once into a local, so the bound item and the listener share one list
        // even if attachments is later reassigned.
        val items = attachments
        val item = items[position]

        holder.binding.setAttachment(item)
        holder.binding.root.setOnClickListener(
            AttachmentClickListener(holder, items, position)
        )
    }

    override fun getItemCount(): Int = AppUtils.intValueOrZero(attachments.size)
}
