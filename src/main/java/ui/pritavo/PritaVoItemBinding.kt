/*
 * Binds a PritaVoUI item to a list row: the author, created time and content text, plus an
 * attachment list whose visibility follows the data. Calling setPritaVo or invalidateAll sets
 * dirty bits under a lock and requests a rebind. executeBindings later takes and clears those
 * bits, derives texts and visibilities from the current item's message, and pushes them to the
 * views. Views are located once by mapBindings, using the id-to-slot table in sViewsWithIds.
 */
package ui.pritavo

import app.bindingadapters.TextBindingAdapter
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.AttachmentUI
import app.bindingadapters.ViewBindingAdapters
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sciotovalleyoh.R
import com.google.android.material.chip.Chip
import submissions.MessagePritaVoUI
import submissions.PritaVoUI

/**
 * Each bindings index must match the slot that mapBindings filled. Slots 5, 7 and 8 are the
 * id-based views registered in sViewsWithIds, and slot 0 is the root layout.
 */
class PritaVoItemBinding private constructor(
    root: View,
    component: DataBindingComponent?, bindings: Array<out Any?>
) : PritaVoListItemBinding(
    component,
    root,
    bindings[8] as Chip,
    bindings[4] as ExpandableAttachmentList,
    bindings[5] as ImageView,
    bindings[2] as TextView,
    bindings[1] as TextView,
    bindings[7] as TextView,
    bindings[3] as ExpandableTextView
) {

    /**
     * Asks mapBindings for 9 slots, enough for the highest index used, which is 8.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
        root,
        component,
        ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds)
    )

    /**
     * Bit 0x1 marks pritaVo as changed and bit 0x2 marks a full invalidation; starting
     * at -1 leaves every bit set.
     */
    var mDirtyFlags = -1L

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending bits. That is enough because executeBindings
            // reacts to either bit in the same way.
            mDirtyFlags = 0x2

        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Flags are copied and cleared under the lock, so a setPritaVo that lands during binding
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewText: String? = null
        var createdViewText: String? = null
        var messageVisible = false
        var messageAttachmentsVisible = false
        var authorText: String? = null
        val pritaVoUI = this.pritaVo
        var messagePritaVoUI: MessagePritaVoUI? = null

        var messageAttachments: List<AttachmentUI>? = null
        // Either dirty bit makes every derived value recompute from the current pritaVo.
        if ((dirtyFlags and 0x3L) != 0L) {
            // A null item or null message leaves all texts null and both conditional views hidden.
            if (pritaVoUI != null) {
                createdViewText = pritaVoUI.createdAt
                messagePritaVoUI = pritaVoUI.message
            }
            if (messagePritaVoUI != null) {
                viewText = messagePritaVoUI.content
                messageAttachments = messagePritaVoUI.attachments
                authorText = messagePritaVoUI.author
            }
            // Example: content "" or null hides tvContent, and null or zero attachments hide
            // attachmentList.
            val viewTextEmpty = TextUtils.isEmpty(viewText)
            val messageAttachmentsSize = if (messageAttachments != null) messageAttachments.size else 0
            messageVisible = !viewTextEmpty
            messageAttachmentsVisible = messageAttachmentsSize > 0
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            ViewBindingAdapters.setVisible(this.attachmentList, messageAttachmentsVisible)
            // With no item yet, no attachments are given (the list is hidden above).
            this.attachmentList.setAttachments(messageAttachments ?: emptyList())
            TextBindingAdapter.setText(this.tvAuthor, authorText)
            TextBindingAdapter.setText(this.tvCreatedAt, createdViewText)
            ViewBindingAdapters.setVisible(this.tvContent, messageVisible)
            TextBindingAdapter.setText(this.tvContent, viewText)
            // Content descriptions are set to the same texts as the views show.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.tvAuthor.contentDescription = authorText
                this.tvCreatedAt.contentDescription = createdViewText
                this.tvContent.contentDescription = viewText
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false
    }

    override fun setPritaVo(pritaVo: PritaVoUI?) {
        this.pritaVo = pritaVo
        synchronized(this) {
            // Views change only when executeBindings runs after the rebind request, not at this
            // assignment.
            mDirtyFlags = mDirtyFlags or 0x1
        }
        // 19 is the generated id of the pritaVo property.
        notifyPropertyChanged(19)
        requestRebind()
    }

    init {

        // Clears the tags mapBindings used to find views, links the root back to this binding, and
        // then requests a full first bind.
        this.attachmentList.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.tvAuthor.setTag(null)
        this.tvCreatedAt.setTag(null)
        this.tvContent.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.iv_status, 5)
            sViewsWithIds.put(R.id.cv_submission_history, 6)
            sViewsWithIds.put(R.id.tv_history_status, 7)
            sViewsWithIds.put(R.id.chip_late, 8)
        }
    }
}
