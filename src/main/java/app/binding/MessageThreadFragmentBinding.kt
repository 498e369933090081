/*
 * Binds a message-thread screen's views to a MessagesThreadViewModel plus chatId and unreadCount
 * values. Setters and LiveData change callbacks OR bits into mDirtyFlags under a lock and request
 * a rebind. executeBindings then takes and clears those bits and refreshes only the views whose
 * inputs changed. Four LiveData sources are registered as local slots 0–3: selectedThread,
 * threadTitle, currentThreadMode and threadModeLive. Data also flows back: RecipientTextCallback
 * pushes messageInput text into threadTitle, and onClick signals scrollToBottom from the toolbar
 * navigation.
 */
package app.binding

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallback
import app.messagethread.MessagesThreadViewModel
import app.messagethread.MessagesThreadViewModel.ThreadMode
import app.bindingadapters.TextBindingAdapter
import app.bindingadapters.ViewBindingAdapters
import com.branelor.rooms.message_thread.ui.header.ChatHeaderTextView
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import com.branelor.sciotovalleyoh.R
import com.google.android.material.chip.ChipGroup

/**
 * The private constructor receives the view array built by mapBindings and passes fixed slots to
 * MessageThreadBinding; slot 0, the root ConstraintLayout, is only tag-cleared in init.
 */
class MessageThreadFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) :
    MessageThreadBinding(
        bindingComponent,
        view,
        os[11] as ChipGroup,
        os[8] as SenderCenterBox,
        os[3] as TextView,
        os[2] as ChatHeaderTextView,
        os[4] as ConstraintLayout,
        os[5] as AppCompatEditText,
        os[7] as RecyclerView,
        os[6] as RecyclerView,
        os[1] as Toolbar
    ),
    ClickCallback.Listener {

    companion object {
        /**
         * Registers ids that have no binding expressions into slots 9–13 so mapBindings can place
         * them; of these, only chipGroup (slot 11) is handed to the superclass.
         */
        private val sIdToViewIndex = SparseIntArray()

        init {
            sIdToViewIndex.put(R.id.appBarLayout, 9)
            sIdToViewIndex.put(R.id.toLabel, 10)
            sIdToViewIndex.put(R.id.chipGroup, 11)
            sIdToViewIndex.put(R.id.topBarrier, 12)
            sIdToViewIndex.put(R.id.bottomBarrier, 13)
        }
    }

    /**
     * Public entry point: mapBindings walks the view tree into a 14-slot array, which the private
     * constructor then casts by index.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
            : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent, view, 14, null, sIdToViewIndex
        )
    )

    /**
     * Installed on messageInput only when the 0x80 full-refresh bit is executed.
     */
    private val mTitleCallback: RecipientTextCallback = RecipientTextCallback()

    /**
     * Bits 0x1–0x8 mark the four LiveData slots, 0x10 unreadCount, 0x20 chatId, 0x40 threadState
     * and 0x80 a full refresh; higher bits record branch results inside executeBindings.
     */
    private var mDirtyFlags: Long

    /**
     * Callback id 1 routes toolbar navigation clicks into onClick.
     */
    private val mNavigationClickListener: ClickCallback

    /**
     * Reverse side of the messageInput text binding. Each edit passes the current text to
     * threadTitle, and the edit is dropped when threadState or threadTitle is null.
     */
    inner class RecipientTextCallback : InverseBindingListener {
        override fun onChange() {
            val instance = TextBindingAdapter.getTextString(messageInput)
            // Copies threadState into a local so the null check and the write use the same view
            // model.
            val threadUIState = threadState
            if (threadUIState != null) {
                val threadTitle = threadUIState.threadTitle
                if (threadTitle != null) {
                    threadTitle.value = instance
                }
            }
        }
    }

    init {
        // Starts with every bit set, but invalidateAll at the end of init replaces this with 0x80.
        mDirtyFlags = -1L
        this.senderBox.setTag(null)
        this.emptyText.setTag(null)
        this.chatHeader.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.layout.setTag(null)
        this.messageInput.setTag(null)
        this.attachmentsList.setTag(null)
        this.repliesList.setTag(null)
        this.toolbar.setTag(null)
        // Tags the root view with this binding under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this)
        // Assigned before invalidateAll requests the first rebind, which attaches it to the
        // toolbar.
        mNavigationClickListener = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and fieldId 0 means the whole
     * value changed. Slot 0 sets 0x1 inline, while slots 1–3 delegate to helpers that set 0x2, 0x4
     * and 0x8. Returns true only when a bit was set, and false for other slots or fields.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeSubtitle(fieldId)
            }
            2 -> {
                return onChangeThreadState(fieldId)
            }
            3 -> {
                return onChangeEnabled(fieldId)
            }
        }
        return false
    }

    /**
     * Bit 0x20 lies in mask 0xf1, so a new chatId recomputes the header text appearance.
     */
    override fun setChatId(chatId: Int?) {
        this.chatId = chatId
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(BR.chatId)
        this.requestRebind()
    }

    /**
     * Bit 0x10 lies in mask 0xf1, so a new unreadCount recomputes the header text appearance.
     */
    override fun setUnreadCount(unreadCount: Int?) {
        this.unreadCount = unreadCount
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.unreadCount)
        this.requestRebind()
    }

    /**
     * Bit 0x40 is in every view mask, so a new view model makes all four LiveData sources be
     * re-read and re-registered.
     */
    override fun setThreadState(threadState: MessagesThreadViewModel?) {
        this.threadState = threadState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(BR.threadState)
        this.requestRebind()
    }

    /**
     * Only the toolbar navigation is wired to this listener, and each click passes a new Any() to
     * scrollToBottom.
     */
    override fun onClick(sourceView: Int) {
        val threadState = threadState
        if (threadState != null) {
            threadState.scrollToBottom.value = Any()
        }
    }

    /**
     * Marks 0x8 for the slot 3 source; it is read back into layout visibility.
     */
    fun onChangeEnabled(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Marks 0x2 for the slot 1 source, the thread title.
     */
    fun onChangeSubtitle(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Marks 0x4 for the slot 2 source, the thread mode.
     */
    fun onChangeThreadState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under one lock, so bits set during this pass wait for the next rebind
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val unreadCount = this.unreadCount
        val chatId = this.chatId
        val threadState = this.threadState
        var thread: ThreadUI? = null
        var isGroupMessage = false
        var emptyTextVisible = false
        var creatingThread = false
        var newThread = false
        var layoutVisible: Boolean? = null
        var threadMode: ThreadMode? = null
        var threadTitle: LiveData<*>? = null
        var recipientsRaw: String? = null
        // 0xff covers every input bit, so the LiveData reads run only when something was marked.
        if (dirtyFlags and 0xffL != 0L) {
            if (dirtyFlags and 0xf1L != 0L) {
                val selectedThread = threadState?.selectedThread
                updateLiveDataRegistration(0, selectedThread)
                thread = selectedThread?.value as ThreadUI?
                isGroupMessage = thread?.isGroupChat ?: false
                if (dirtyFlags and 0xf1L != 0L)
                    dirtyFlags = dirtyFlags or (if (isGroupMessage) 32768L else 16384L)
                // emptyText is shown only for non-group threads; a null thread also counts, so it
                // shows.
                emptyTextVisible = if (dirtyFlags and 0xc1L != 0L) isGroupMessage.not() else false
            }
            if (dirtyFlags and 0xc2L != 0L) {
                threadTitle = threadState?.threadTitle
                updateLiveDataRegistration(1, threadTitle)
                // The title is read here for messageInput; the replies-list branch below may read
                // it again.
                recipientsRaw = threadTitle?.value as String?
            }
            if (dirtyFlags and 0xc6L != 0L) {
                val threadModeLive = threadState?.currentThreadMode
                updateLiveDataRegistration(2, threadModeLive)
                threadMode = threadModeLive?.value as ThreadMode?
                if (dirtyFlags and 0xc4L != 0L) {
                    // Only the 0xc4 path computes creatingThread; when only the title changed, it
                    // stays false and the sender box is not touched.
                    creatingThread = threadMode == ThreadMode.CreatingThread
                    if (dirtyFlags and 0xc4L != 0L)
                        // Bit 256 (not CreatingThread) lets ExistingThread be tested further down.
                        dirtyFlags = dirtyFlags or if (creatingThread) 512L else 256L
                }
                newThread = threadMode == ThreadMode.NewThread
                if (dirtyFlags and 0xc6L != 0L)
                    dirtyFlags = dirtyFlags or
                            if (newThread)
                                // Bit 1024 (not NewThread) lets SearchingRecipients be tested
                                // further down.
                                2048L
                            else
                                1024L
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val isCreatingThreadLive = threadState?.threadModeLive
                updateLiveDataRegistration(3, isCreatingThreadLive)
                layoutVisible = isCreatingThreadLive?.value as Boolean?
            }
        }
        var searchingForRecipients =
            (dirtyFlags and 1024L) != 0L && threadMode == ThreadMode.SearchingRecipients
        // Together with the creatingThread override, the sender box is shown for CreatingThread or
        // ExistingThread and hidden for the other modes.
        var senderBoxVisible =
            (dirtyFlags and 256L) != 0L && threadMode == ThreadMode.ExistingThread

        if (dirtyFlags and 0xc4L != 0L) {
            if (creatingThread) {
                senderBoxVisible = true
            }
        } else {
            senderBoxVisible = false
        }
        if (dirtyFlags and 0xc6L != 0L) {
            if (newThread) {
                searchingForRecipients = true
            }
            // 0x1000 marks "not searching", which gates the title-based replies visibility.
            dirtyFlags = dirtyFlags or if (searchingForRecipients) 0x2000L else 0x1000L
        } else {
            searchingForRecipients = false
        }
        val headerFlags = dirtyFlags and 0xf1L
        val textAppearance = if (headerFlags != 0L)
            // A group chat uses chatId and any other thread uses unreadCount; safeUnbox turns null
            // into 0.
            ViewDataBinding.safeUnbox(if (isGroupMessage) chatId else unreadCount)
        else
            0
        var repliesListVisible = false
        // Outside recipient search, repliesList follows the title. An empty string hides it, while
        // a null title or any text shows it, because a null isEmpty result falls back to false.
        if (dirtyFlags and 0x1000L != 0L) {
            if (threadState != null) {
                threadTitle = threadState.threadTitle
            }
            // Re-registers slot 1 so later title edits still mark 0x2.
            updateLiveDataRegistration(1, threadTitle)
            if (threadTitle != null) {
                recipientsRaw = threadTitle.value as String?
            }
            repliesListVisible = !(recipientsRaw?.isEmpty() ?: false)
        }
        val repliesFlags = dirtyFlags and 0xc6L
        if (repliesFlags != 0L) {
            // During recipient search the list is shown whatever the title holds.
            if (searchingForRecipients) {
                repliesListVisible = true
            }
        } else {
            repliesListVisible = false
        }
        // The sender box and the attachments list always share one visibility.
        if (dirtyFlags and 0xc4L != 0L) {
            ViewBindingAdapters.setVisible(senderBox, senderBoxVisible)
            ViewBindingAdapters.setVisible(attachmentsList, senderBoxVisible)
        }

        if (dirtyFlags and 0xc1L != 0L) {
            ViewBindingAdapters.setVisible(emptyText, emptyTextVisible)
            chatHeader.thread = thread
        }
        // Only on API 23 and above is the header's text appearance set.
        if (headerFlags != 0L && android.os.Build.VERSION.SDK_INT >= 23) {
            chatHeader.setTextAppearance(textAppearance)
        }
        if (dirtyFlags and 0xc8L != 0L) {
            ViewBindingAdapters.setVisible(
                this.layout, layoutVisible
            )
        }
        if (dirtyFlags and 0xc2L != 0L) {
            // Writing the title here feeds messageInput, and user edits come back through
            // mTitleCallback.
            TextBindingAdapter.setText(messageInput, recipientsRaw)
        }

        // 0x80 comes only from invalidateAll, so these listeners are attached on each full
        // refresh, not on every change.
        if (dirtyFlags and 0x80L != 0L) {
            TextBindingAdapter.setTextWatcher(messageInput, mTitleCallback)
            toolbar.setNavigationOnClickListener(mNavigationClickListener)
        }

        if (repliesFlags != 0L) {
            ViewBindingAdapters.setVisible(
                this.repliesList, repliesListVisible
            )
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
            // This overwrites rather than ORs, dropping other pending bits; 0x80 is in every mask,
            // so everything is recomputed anyway.
            mDirtyFlags = 0x80L
        }
        this.requestRebind()
    }

    /**
     * Returns false for unknown ids so the caller knows the variable was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.chatId -> setChatId(variable as Int?)
            BR.unreadCount -> setUnreadCount(variable as Int?)
            BR.threadState -> setThreadState(variable as MessagesThreadViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
