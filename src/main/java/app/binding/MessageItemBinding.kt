/*
 * Binds one message row. setMessage and setViewModel store their argument, set a dirty bit under
 * the object's lock and request a rebind; bit 1 is the message, 2 the view model and 4 comes from
 * invalidateAll. executeBindings then takes and clears those bits, derives broadcast, translated,
 * flagged, attachment and unresolved states from the MessageUI, and pushes them to views through
 * ViewBindingAdapters and TextViewBindingAdapter. Each derived choice is also recorded as an extra
 * bit on a local copy of the flags, so later steps can test it. Views are only touched for the
 * bits present, so a view model change alone skips the text and avatar updates.
 */
package app.binding

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.bindingadapters.ViewBindingAdapters
import app.chat.model2.MessageType
import app.messagethread.MessagesThreadViewModel
import com.branelor.core_ui.customviews.TimeAgo
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.google.android.material.button.MaterialButton
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Each view is cast from a fixed slot of the bindings array filled by mapBindings; slots 11 to 14
 * are the id-only views listed in sViewsWithIds, and slot 12, the barrier, is read in init but not
 * kept.
 */
class MessageItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : MessageBinding(bindingComponent, root, bindings[7] as AppCompatTextView?, bindings[14] as MaterialButton?, bindings[11] as AppCompatTextView?, bindings[13] as View?, bindings[9] as TextView?, bindings[8] as ImageView?, bindings[4] as CardView?, bindings[6] as ImageView?, bindings[2] as ImageView?, bindings[5] as ImageView?, bindings[3] as RecyclerView?, bindings[10] as TimeAgo?, bindings[1] as TextView?) {
    /**
     * Starts with all bits set, but invalidateAll in init replaces that with 4; during execution
     * the derived bits are added only to a local copy, never to this field.
     */
    var dirtyFlags: Long = (-1L)
    init {
        val barrier = bindings[12] as Barrier?
        timeLabel.setTag(null)
        bodyText.setTag(null)
        avatarImage.setTag(null)
        cardView.setTag(null)
        imageOne.setTag(null)
        imageTwo.setTag(null)
        imageThree.setTag(null)
        val rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        repliesList.setTag(null)
        timestamp.setTag(null)
        statusText.setTag(null)
        // Tagging the root with this binding under R.id.dataBinding lets the binding be found
        // again from the view.
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * mapBindings walks root and fills a 15-slot array, placing the id-only views at the indexes
     * given in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))
    /**
     * No observable fields are registered by this binding, so field changes never mark it dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 1 marks the message as changed; f(19) and requestRebind() then notify listeners and request a
     * rebind.
     */
    override fun setMessage(message: MessageUI?) {
        this.message = message
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(BR.message)
        requestRebind()
    }

    override fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
        // Bit 2 alone reruns only the flag and attachment visibility steps, not the text and
        // avatar block guarded by mask 5.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun executeBindings() {
        // Reading and clearing under the same lock the setters use means a setter running during
        // binding sets its bit for the next pass instead of losing it.
        var dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val message = this.message
        val viewModel = this.viewModel
        val messageOrViewModelDirty = dirty and 7L
        var isBroadcastMessage = false
        var isTranslated = false
        var hasContent = false
        var isFlagged = false
        var hasAttachments = false
        var firstName: String? = null
        var fullName: String? = null
        var avatarUrl: String? = null
        var createdAt: String? = null
        var placeHolderBackgroundColor = 0
        var placeHolderFontColor = 0
        if (messageOrViewModelDirty != 0L) {
            // Mask 5 covers a new message or a full invalidate; every value gathered here comes
            // from the message alone.
            if ((dirty and 5L) != 0L) {
                var messageType: MessageType? = null
                var createdBy: RecipientUI? = null
                var content: String? = null
                if (message != null) {
                    messageType = message.messageType
                    createdBy = message.createdBy
                    createdAt = message.createdAt
                    isTranslated = message.isTranslated
                    content = message.content
                }
                // A null message leaves messageType null, so the row is not treated as a
                // broadcast.
                isBroadcastMessage = messageType == MessageType.MESSAGE_TYPE_BROADCAST
                if (createdBy != null) {
                    firstName = createdBy.firstName
                    fullName = createdBy.fullName
                    avatarUrl = createdBy.avatarUrl
                    placeHolderBackgroundColor = createdBy.placeHolderBackgroundColor
                    placeHolderFontColor = createdBy.placeHolderFontColor
                }
                // Trimming every char up to space removes whitespace and control characters:
                // content of two spaces and a newline becomes empty, so hasContent is false, while
                // null content leaves trimmed null and hasContent true.
                val trimmed = content?.trim { it <= ' ' }
                hasContent = !(trimmed?.isEmpty() ?: false)
            }
            var messageAttachments: List<AttachmentUI>? = null
            if (message != null) {
                messageAttachments = message.messageAttachments
                isFlagged = message.isFlagged
            }
            if (messageOrViewModelDirty != 0L) {
                // Bit 16 records a flagged message and bit 8 an unflagged one.
                dirty = dirty or if (isFlagged) 16L else 8L
            }
            // Null attachments give true, as does any non-empty list; only an empty list gives
            // false. Bit 64 then records attachments present and bit 32 absent.
            hasAttachments = !(messageAttachments?.isEmpty() ?: false)
            if ((dirty and 7L) != 0L) {
                dirty = dirty or if (hasAttachments) 64L else 32L
            }
        }
        var isUnresolved = false
        // 0x50 is bits 16 and 64, so the resolution type is looked up when the message is flagged
        // or has attachments; otherwise isUnresolved stays false.
        if ((dirty and 0x50L) != 0L) {
            var flagDetails: FlagDetailsUI? = null
            if (message != null) {
                flagDetails = message.flagDetails
            }
            val resolutionType = flagDetails?.resolutionType
            if (viewModel != null) {
                // Without a view model isUnresolved stays false, even for a flagged message.
                isUnresolved = MessagesThreadViewModel.isUnresolved(resolutionType)
            }
        }
        val visibilityDirty = dirty and 7L
        var isUnresolvedFlag = false
        if (visibilityDirty != 0L) {
            // Example: a flagged, unresolved message with an empty attachment list gives
            // isUnresolvedFlag true but isUnresolved false, so the flag icon may show while
            // timeLabel stays hidden.
            isUnresolvedFlag = if (isFlagged) isUnresolved else false
            // The unresolved label is only shown for messages with attachments
            if (!hasAttachments) {
                isUnresolved = false
            }
            // 0x100 marks an unresolved flag and gates the preference read below; 0x80 marks every
            // other case.
            dirty = dirty or if (isUnresolvedFlag) 0x100L else 0x80L
        } else {
            isUnresolved = false
            isUnresolvedFlag = false
        }
        var flaggedMessagesEnabled = false
        // The flagged_messages preference is read only for unresolved flagged messages with a view
        // model; otherwise it counts as off.
        if ((dirty and 0x100L) != 0L && viewModel != null) {
            val flagManager = viewModel.flagManager
            flaggedMessagesEnabled = flagManager.preferences.getBoolean("flagged_messages", false)
        }
        var showFlaggedIcon = false
        val bindDirty = 7L and dirty
        if (bindDirty != 0L && isUnresolvedFlag) {
            // The flagged icon needs both an unresolved flag and the flagged_messages preference
            // set to true.
            showFlaggedIcon = flaggedMessagesEnabled
        }
        if (bindDirty != 0L) {
            ViewBindingAdapters.setVisible(timeLabel, isUnresolved)
            ViewBindingAdapters.setVisible(imageThree, showFlaggedIcon)
        }
        // This block runs only for bits 1 and 4, matching the mask-5 block above, so the message
        // values it uses were gathered on this pass.
        if ((dirty and 5L) != 0L) {
            // bodyText and avatarImage appear together, and only for broadcast messages.
            ViewBindingAdapters.setVisible(bodyText, isBroadcastMessage)
            ViewBindingAdapters.setVisible(avatarImage, isBroadcastMessage)
            ViewBindingAdapters.setVisible(cardView, hasContent)
            ViewBindingAdapters.setVisible(imageOne, isTranslated)
            ViewBindingAdapters.setAvatar(
                imageTwo, avatarUrl, fullName, null,
                placeHolderBackgroundColor, placeHolderFontColor
            )
            ViewBindingAdapters.setVisible(repliesList, hasAttachments)
            TextViewBindingAdapter.setText(timestamp, createdAt)
            TextViewBindingAdapter.setText(statusText, fullName)
            // Content descriptions are set only when ViewDataBinding.getBuildSdkInt() is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                imageTwo.contentDescription = firstName
                timestamp.contentDescription = createdAt
                statusText.contentDescription = fullName
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Setting exactly bit 4 discards other pending bits but passes both masks 7 and 5, so every
     * view is rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps the ids of views that carry no bound values to their slots 11 to 14 in the bindings
         * array.
         */
        val sViewsWithIds: SparseIntArray
        init {
            val viewsWithIds = SparseIntArray()
            sViewsWithIds = viewsWithIds
            viewsWithIds.put(com.branelor.sciotovalleyoh.R.id.body, 11)
            viewsWithIds.put(com.branelor.sciotovalleyoh.R.id.barrier_flagged_icon, 12)
            viewsWithIds.put(com.branelor.sciotovalleyoh.R.id.broadcast_divider, 13)
            viewsWithIds.put(com.branelor.sciotovalleyoh.R.id.b_options, 14)
        }
    }

    /**
     * Returns false for ids other than message and viewModel, so callers learn the variable is not
     * part of this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.message -> setMessage(variable as MessageUI?)
            BR.viewModel -> setViewModel(variable as MessagesThreadViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
