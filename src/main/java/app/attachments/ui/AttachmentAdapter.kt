/*
 * Shows a message's attachments in a RecyclerView, choosing an image-style row or a document-style
 * row from each item's preview kind. Rows are bound differently for END and START gravity. END
 * image rows have their constraints rewritten by ConstraintBuilder, and END document rows get a
 * fixed tint and a hidden options button. Click listeners receive this adapter itself, so they can
 * read currentList, viewModel and message from it when a tap arrives.
 */
package app.attachments.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.attachments.PreviewKind
import app.attachments3.AttachmentListener
import app.constraint.ConstraintSetHelper
import app.forms.details.SwitchClickListener
import app.forms2.ActionClickListener
import app.forms2.SwitchClickListener as ItemClickListener
import app.messagethread.MessagesThreadViewModel
import app.util.AppUtils.Companion.dpToPx
import app.binding.ItemFlagBinding
import app.binding.ItemMessageBinding
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.sciotovalleyoh.R

class AttachmentAdapter(
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    private val gravity: Gravity,
    val listener: AttachmentListener
) : ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * 122 dp is converted to pixels once, when the companion object is first used.
         */
        val MEDIA_HEIGHT = dpToPx(122)

        /**
         * Rows count as the same attachment when their ids match, and are rebound only when equals
         * reports a difference between the old and new objects.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean = oldItem == newItem
        }
    }

    enum class Gravity { START, END }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on it.
     * Only IMAGE previews get the image row, and every other kind falls back to the document row.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).previewType) {
            PreviewKind.IMAGE -> R.layout.message_image_attachment_list_item
            else -> R.layout.message_document_attachment_list_item
        }

    inner class ImageViewHolder(
        val binding: ItemFlagBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class DocumentViewHolder(
        val binding: ItemMessageBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any view type other than the two layouts also gets an image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.message_image_attachment_list_item -> {
                val binding = ItemFlagBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ImageViewHolder(binding)
            }

            R.layout.message_document_attachment_list_item -> {
                val binding = ItemMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DocumentViewHolder(binding)
            }

            else -> ItemFlagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { ImageViewHolder(it) }
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i)
        when (holder) {
            is ImageViewHolder -> {
                // Only END rows re-anchor the icon and image to both parent edges.
                if (gravity == Gravity.END) {
                    ConstraintBuilder(holder).invoke(ConstraintSetHelper())
                }

                holder.binding.run {
                    // The timestamp starts hidden on each bind. ClickHandler shows it for a few
                    // seconds when the message's flag is unresolved.
                    timestamp.visibility = View.GONE
                    // Sets receivedIcon's bounds directly to left, top and right 0 and bottom
                    // MEDIA_HEIGHT, without changing its layout params.
                    receivedIcon.layout(0, 0, 0, MEDIA_HEIGHT)

                    setItem(item)

                    // Type 0 tells ClickHandler to cast its arguments to this adapter and an
                    // ImageViewHolder. A tap reveals the options button and, for unresolved flags,
                    // the timestamp.
                    receivedIcon.setOnClickListener(ClickHandler(0, this@AttachmentAdapter, holder))
                    bOptions.setOnClickListener(SwitchClickListener(1, this@AttachmentAdapter, item))
                }
            }

            is DocumentViewHolder -> {
                holder.binding.run {
                    setItem(item)
                    timestamp.visibility = View.GONE
                    // Options clicks get the bound item rather than the holder.
                    bOptions.setOnClickListener(ItemClickListener(2, this@AttachmentAdapter, item))

                    // START rows make the whole container clickable and show the received flag
                    // icon. When the item is flagged, the card is indented by 45, a raw pixel
                    // margin rather than dp.
                    if (gravity != Gravity.END) {
                        container.setOnClickListener(ActionClickListener(1, this@AttachmentAdapter, holder))
                        receivedIcon.isVisible = item.isFlagged
                        (card.layoutParams as ConstraintLayout.LayoutParams)
                            .marginStart = if (item.isFlagged) 45 else 0
                    } else {
                        // END rows use a fixed background tint and hide the options button, so the
                        // options listener set above is not reachable on these rows.
                        card.setCardBackgroundColor(Color.parseColor("#F5F2FB"))
                        // These values are set for every row, flagged or not, so recycled
                        // holders do not keep a previous row's icon and margins.
                        sentIcon.run {
                            isVisible = item.isFlagged
                            (sentIcon.layoutParams as ConstraintLayout.LayoutParams).run {
                                // 8 and 50 are pixel margins that move a flagged row's sent icon
                                // in from the end and down from the top.
                                marginEnd = if (item.isFlagged) 8 else 0
                                topMargin = if (item.isFlagged) 50 else 0
                            }
                        }
                        (titleText.layoutParams as ConstraintLayout.LayoutParams)
                            .marginEnd = if (item.isFlagged) 45 else 0
                        bOptions.visibility = View.GONE
                    }
                }
            }
        }
    }
}
