/*
 * Binds one sent-message list row to a MessageUI and a MessagesThreadViewModel. setMessage and
 * setViewModel OR bits 0x1 and 0x2 into mDirtyFlags and request a rebind, and invalidateAll sets
 * 0x4. executeBindings takes and clears those bits and sets the visibility of the assignment
 * title, flag icon, attachments list, card, error icon and retry button. No observable fields are
 * registered, so onFieldChange never marks anything and a row refreshes only through its setters.
 * Clicks on the assignment title and the retry button return through onClick with ids 1 and 2.
 */
package app.binding

import com.branelor.sciotovalleyoh.BR
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentUI
import app.callback.ClickCallback
import androidx.core.content.ContextCompat
import app.messagethread.ActionThreadToSubmitAssignment
import app.messagethread.MessagesThreadViewModel
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import app.util.AppUtils
import com.branelor.core_ui.customviews.TimeAgo
import com.branelor.rooms.message_thread.ui.models.AssignmentUI
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.sciotovalleyoh.R

/**
 * Casts the 11 mapped view slots into the superclass; slot 9 (barrier3) is mapped but not passed
 * on.
 */
class SentMessageListItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) :
    MessageThreadItemBinding(
        bindingComponent,
        view,
        os[5] as AppCompatTextView,
        os[4] as AppCompatTextView,
        os[2] as CardView,
        os[3] as ImageView,
        os[6] as ImageView,
        os[0] as ConstraintLayout,
        os[10] as ImageView,
        os[1] as RecyclerView,
        os[8] as TimeAgo,
        os[7] as AppCompatTextView
    ),
    ClickCallback.Listener {

    companion object {
        /**
         * Places ids without binding expressions into slots 9 and 10 of the mapped array.
         */
        private val sIdToViewIndex = SparseIntArray()

        init {
            sIdToViewIndex.put(R.id.barrier3, 9)
            sIdToViewIndex.put(R.id.messageMarker, 10)
        }
    }

    /**
     * mapBindings fills an 11-slot array that the private constructor casts by index.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
            : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent, view, 11, null, sIdToViewIndex
        )
    )

    /**
     * 0x1 marks message, 0x2 viewModel and 0x4 a full refresh; higher bits record branch results
     * inside executeBindings.
     */
    private var mDirtyFlags: Long

    private val mAssignmentClickListener: ClickCallback
    private val mRetryClickListener: ClickCallback

    init {
        // Starts with every bit set, but invalidateAll at the end of init replaces this with 0x4.
        mDirtyFlags = -1L
        this.assignmentTitle.setTag(null)
        this.bodyView.setTag(null)
        this.cardView.setTag(null)
        this.flagIconView.setTag(null)
        this.errorIcon.setTag(null)
        this.rootLayout.setTag(null)
        this.attachmentsList.setTag(null)
        this.timestamp.setTag(null)
        this.retryButton.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // listeners
        mAssignmentClickListener = ClickCallback(this, 1)
        // Ids 1 and 2 are the values onClick switches on.
        mRetryClickListener = ClickCallback(this, 2)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Always false, because this row observes no fields and changes arrive only through
        // setMessage and setViewModel.
        return false
    }

    override fun setMessage(message: MessageUI?) {
        this.message = message
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.message)
        this.requestRebind()
    }

    override fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.viewModel)
        this.requestRebind()
    }

    override fun onClick(sourceView: Int) {
        // Id 1 navigates to the assignment only when both viewModel and message.assignmentUI are
        // non-null. Id 2 passes the current message, null or not, to resendMessage.
        when (sourceView) {
            1 -> {
                val message = message
                viewModel?.let { messagesThreadUIState ->
                    message?.assignmentUI?.let {
                        messagesThreadUIState.navigate(
                            ActionThreadToSubmitAssignment(
                                it.id
                            )
                        )
                    }
                }
            }
            2 -> {
                val message = message
                viewModel?.resendMessage(message)
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under one lock, so bits set during this pass stay for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val message = this.message
        val viewModel = this.viewModel
        var messageAttachmentsVisibility = false
        var isUnresolvedMessage = false
        var assignmentTitleVisibility = false
        var status = 0
        var messageDate: String? = null
        var messageContent: String? = null
        var errorMessage = false
        // 0x7 covers every input bit.
        if (dirtyFlags and 0x7L != 0L) {
            var assignmentUI: AssignmentUI? = null
            var attachments: List<AttachmentUI>? = null
            var flagDetails: FlagDetailsUI? = null
            if (message != null) {
                assignmentUI = message.assignmentUI
                attachments = message.messageAttachments
                flagDetails = message.flagDetails
            }
            val assignmentId = assignmentUI?.id
            // Only a non-null empty list counts as empty, so null attachments leave the visibility
            // flag true.
            val isMessageEmpty = attachments?.isEmpty() ?: false
            val resolutionType = flagDetails?.resolutionType
            val isAssignmentIdEmpty = TextUtils.isEmpty(assignmentId)
            messageAttachmentsVisibility = isMessageEmpty.not()
            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = dirtyFlags or if (messageAttachmentsVisibility) 0x100L else 0x80L
            }
            // Without a view model the message counts as not unresolved, which hides the
            // assignment title, attachments and flag icon.
            isUnresolvedMessage =
                if (viewModel != null) MessagesThreadViewModel.isUnresolved(resolutionType) else false
            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = dirtyFlags or if (isUnresolvedMessage) 0x400L else 0x200L
            }
            assignmentTitleVisibility = isAssignmentIdEmpty.not()
            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = dirtyFlags or if (assignmentTitleVisibility) 0x10L else 0x8L
            }
            // Text fields depend only on message or a full refresh (0x5), not on the view model.
            if (dirtyFlags and 0x5L != 0L) {
                if (message != null) {
                    messageDate = message.createdAt
                    messageContent = message.content
                    status = message.status
                }
                val trimmedContent = messageContent?.trim()
                // The card is hidden only when content trims to empty. For example, "  " hides it,
                // while null content or any visible text shows it.
                errorMessage = !(trimmedContent?.isEmpty() ?: false)
            }
        }
        var showAssignmentTitle = false
        var showAttachments = false
        if (dirtyFlags and 0x7L != 0L) {
            // The assignment title and attachments are shown only when the message is also
            // unresolved.
            showAssignmentTitle = (assignmentTitleVisibility && isUnresolvedMessage)
            showAttachments = (messageAttachmentsVisibility && isUnresolvedMessage)
        }
        var flagged =
            if (dirtyFlags and 0x400L != 0L && message != null) message.isFlagged else false
        if (dirtyFlags and 0x7L != 0L) {
            if (!isUnresolvedMessage) {
                flagged = false
            }
            dirtyFlags = if (flagged) {
                dirtyFlags or 0x40L
            } else {
                dirtyFlags or 0x20L
            }
        } else {
            flagged = false
        }

        var flaggedMessages = false
        // The preference is read only when the message is flagged (bit 0x40), with false as its
        // default.
        if (dirtyFlags and 0x40L != 0L && viewModel != null) {
            flaggedMessages =
                viewModel.flagManager.preferences.getBoolean("flagged_messages", false)
        }
        // The flag icon needs both a flagged message and the preference being true.
        if (dirtyFlags and 0x7L == 0L || !flagged) {
            flaggedMessages = false
        }
        if (dirtyFlags and 0x7L != 0L) {
            ViewBindingAdapters.setVisible(assignmentTitle, showAssignmentTitle)
            ViewBindingAdapters.setVisible(flagIconView, flaggedMessages)
            ViewBindingAdapters.setVisible(attachmentsList, showAttachments)
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Click listeners are attached only on a full refresh (0x4).
            assignmentTitle.setOnClickListener(mAssignmentClickListener)
            retryButton.setOnClickListener(mRetryClickListener)
        }
        if (dirtyFlags and 0x5L != 0L) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                // The content descriptions repeat the body and timestamp text.
                bodyView.contentDescription = messageContent
                timestamp.contentDescription = messageDate
            }
            TextBindingAdapter.setText(bodyView, messageContent)
            ViewBindingAdapters.setVisible(cardView, errorMessage)
            // Starts a ChangeBounds transition on the error icon's parent before the visibility
            // changes below, so those changes are animated.
            with(errorIcon.parent as ViewGroup) {
                ChangeBounds().also {
                    TransitionManager.beginDelayedTransition(this, it)
                }
            }

            // status 1: sending, status 2: failed to send
            errorIcon.visibility = if (status == 2) View.VISIBLE else View.GONE
            TextBindingAdapter.setText(timestamp, messageDate)
            // Status 0 or any value besides 1 and 2 hides the button. Status 2 shows it with the
            // error color, the send-again label and a warning icon. Status 1 shows it with the
            // onSurface color, the sending label and no icon.
            with(retryButton) {
                if (status != 1 && status != 2) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setTextColor(AppUtils.resolveThemeColor(
                        context,
                        if (status == 2) android.R.attr.colorError else R.attr.colorOnSurface
                    ))
                    text = context.getString(
                        if (status == 2)
                            R.string.tap_to_send_again_label else R.string.sending
                    )
                    setCompoundDrawablesWithIntrinsicBounds(
                        if (status == 2) ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_warning_16
                        ) else null,
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Returns true while any bit is pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L)
                return true
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs; 0x4 sits in the 0x7 and 0x5 masks, so every view is
            // recomputed.
            mDirtyFlags = 0x4L
        }
        this.requestRebind()
    }

    /**
     * Returns false for unknown ids so the caller knows the variable was not taken.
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
