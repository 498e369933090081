/*
 * Compound view that shows attachments through an AttachmentAdapter, showing only the first one
 * plus a count of the rest when there are several. setAttachments stores the list and resets what
 * the adapter shows. toggleExpanded and toggle both route to the companion function, which flips
 * the expanded flag and swaps the adapter between the first item and the full list. The stored
 * list, hasMultiple and expanded are the state these paths share.
 */
package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.attachments5.AttachmentAdapter
import attachmentsbinding.ExpandableAttachmentListBinding
import app.attachments.AttachmentUI
import com.branelor.sciotovalleyoh.R

class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: ExpandableAttachmentListBinding
    private val attachmentAdapter: AttachmentAdapter
    private var attachments: List<AttachmentUI> = emptyList()
    /**
     * Starts true but is recomputed by each setAttachments call with a non-empty list.
     */
    var hasMultiple: Boolean = true
    /**
     * setAttachments never changes this, so its value carries over from one list to the next.
     */
    private var expanded: Boolean = true
    val collapsible: Boolean = false

    /**
     * Inflates the layout attached to this view, then creates the adapter and sets it on the list
     * once for the view's lifetime.
     */
    init {
        binding =
            ExpandableAttachmentListBinding.inflate(
                LayoutInflater.from(
                    context
                ),
                R.layout.expandable_attachment_list,
                this,
                true,
                null
            )
        attachmentAdapter =
            AttachmentAdapter()
        binding.attachmentsList.adapter =
            attachmentAdapter
    }

    val isExpanded: Boolean
        get() = expanded

    fun toggleExpanded() = toggleExpanded(this)

    fun toggle() = toggleExpanded(this)

    companion object {
        fun toggleExpanded(
            expandableAttachmentList: ExpandableAttachmentList
        ) {
            // Unless several attachments are stored, a toggle only hides the count text; with the
            // initial empty list that is all it does.
            if (expandableAttachmentList.hasMultiple && expandableAttachmentList.attachments.isNotEmpty()) {
                expandableAttachmentList.expanded = !expandableAttachmentList.expanded
                // The count text is visible exactly when expanded is true, matching the one-item
                // list chosen below.
                expandableAttachmentList.binding.moreAttachmentsText.setVisibility(
                    when (expandableAttachmentList.expanded) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                )
                // Inside this branch the last two checks already hold, so expanded alone decides:
                // with three items, expanded true shows only the first and expanded false shows
                // all three.
                val attachmentsToShow = when {
                    expandableAttachmentList.expanded && expandableAttachmentList.hasMultiple && expandableAttachmentList.attachments.isNotEmpty() -> expandableAttachmentList.attachments.subList(
                        0,
                        1
                    )

                    else -> expandableAttachmentList.attachments
                }
                expandableAttachmentList.attachmentAdapter.attachments =
                    attachmentsToShow
                expandableAttachmentList.attachmentAdapter.notifyDataSetChanged()
            } else {
                expandableAttachmentList.binding.moreAttachmentsText.setVisibility(
                    View.GONE
                )
            }
        }
    }

    fun setAttachments(
        attachments: List<AttachmentUI>
    ) {
        // An empty list only hides the list view; the stored attachments, hasMultiple, adapter
        // contents and count text stay as they were.
        if (attachments.isNotEmpty()) {
            this.attachments =
                attachments
            this.hasMultiple =
                this.attachments.size > 1
            // Counts the items beyond the first, e.g. 3 attachments give 2.
            binding.moreAttachmentsText.setText(
                context.getString(
                    R.string.attachments_count,
                    this.attachments.size - 1
                )
            )
            binding.moreAttachmentsText.setVisibility(
                when (hasMultiple) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            )
            // Same one-item view as the expanded state, though expanded itself is not set here.
            val attachmentsToShow = when (hasMultiple) {
                true -> this.attachments.subList(0, 1)
                false -> this.attachments
            }
            attachmentAdapter.attachments =
                attachmentsToShow
            attachmentAdapter.notifyDataSetChanged()
            binding.attachmentsList.setVisibility(
                View.VISIBLE
            )
        } else {
            binding.attachmentsList.setVisibility(
                View.GONE
            )
        }
    }
}
