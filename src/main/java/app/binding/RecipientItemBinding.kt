/*
 * Binds one recipient row and handles taps on it. The setters and the recipient's observable
 * isSelected field set dirty bits and request a rebind; executeBindings clears them and updates
 * the avatar, the name and the swap between avatar and remove icon. A tap reaches onClick through
 * clickCallback, which adds the recipient to the view model's selectedRecipients and, if it was
 * not yet there, marks it selected and switches threadMode to CreatingThread. It then looks up a
 * chat thread for the selected user ids.
 */
package app.binding

import com.branelor.sciotovalleyoh.BR
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.viewModelScope
import app.callback.ClickCallback as RecipientClickHandler
import app.bindingadapters.ViewBindingAdapters
import app.messagethread.findChatThread
import app.messagethread.MessagesThreadViewModel
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Acting as the click callback's listener routes taps on rootView to onClick.
 */
class RecipientItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : RecipientDetailBinding(bindingComponent, root, bindings[1] as ImageView?, bindings[2] as ImageView?, bindings[5] as TextView?, bindings[3] as TextView?), RecipientClickHandler.Listener {
    /**
     * Bits: 1 selection field changed, 2 recipient, 4 view model, 8 full invalidate; the -1 set in
     * init is replaced with 8 by invalidateAll.
     */
    var dirtyFlags: Long
    val clickCallback: RecipientClickHandler
    val rootView: ConstraintLayout

    init {
        dirtyFlags = (-1L)
        val barrier = bindings[4] as Barrier?
        avatarView.setTag(null)
        removeIconView.setTag(null)
        rootView = bindings[0] as ConstraintLayout
        rootView.setTag(null)
        subtitleView.setTag(null)
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this)
        // The listener passed in is this binding; onClick ignores the action number it receives.
        clickCallback = RecipientClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills six slots, with slots 4 and 5 taken from sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only local field 0, the recipient's isSelected registered in executeBindings, is
        // observed; fieldId 0 sets bit 1 and returning true asks for a rebind, any other fieldId
        // is ignored.
        if (localFieldId != 0) {
            return false
        }
        var changed = false
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun setRecipient(recipient: RecipientUI?) {
        this.recipient = recipient
        synchronized(this) {
            dirtyFlags = (dirtyFlags or 2L)
        }
        notifyPropertyChanged(BR.recipient)
        requestRebind()
    }

    override fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 4 is in none of executeBindings' masks, so a view model change alone updates no
            // view; onClick reads the view model when tapped.
            dirtyFlags = (dirtyFlags or 4L)
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun onClick(action: Int) {
        val recipientUi = recipient
        val viewModel = this.viewModel
        if (viewModel != null) {
            // When a view model is bound, a tap needs a recipient; the !! throws otherwise.
            recipientUi!!
            val attachments: MutableStateFlow<List<RecipientUI>> = viewModel.selectedRecipients
            // Working on a copy and assigning it back publishes a new list; if the recipient was
            // already present the copy equals the old value, so the StateFlow emits nothing, yet
            // the thread lookup below still runs.
            val arrayList = ArrayList<RecipientUI>()
            arrayList.addAll(attachments.value)
            if (!arrayList.contains(recipientUi)) {
                // Marks the recipient as selected and notifies the observers of the flag
                val selected = recipientUi.isSelected
                selected.set(true)
                arrayList.add(recipientUi)
                // The switch to CreatingThread happens only when the recipient is newly added.
                viewModel.threadMode.value = MessagesThreadViewModel.ThreadMode.CreatingThread
            }
            attachments.value = arrayList
            val recipients = attachments.value
            // The lookup runs in viewModelScope, so it is cancelled with the view model, and gets
            // the user ids of all selected recipients in list order.
            viewModel.viewModelScope.launch { viewModel.findChatThread(recipients.map { r -> r.userId }) }
        }
    }

    override fun executeBindings() {
        val dirty = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val recipient = this.recipient
        // 0xb is bits 1, 2 and 8, so selection is recomputed on a field change, a new recipient or
        // a full invalidate; 0xa leaves out bit 1, so name and avatar are not redone when only
        // isSelected changes.
        val selectionDirty = dirty and 0xbL
        var firstName: String? = null
        var avatarUrl: String? = null
        var fullName: String? = null
        var placeHolderBackgroundColor = 0
        var placeHolderFontColor = 0
        var isSelected = false
        if (selectionDirty != 0L) {
            if ((dirty and 0xaL) != 0L && recipient != null) {
                placeHolderFontColor = recipient.placeHolderFontColor
                avatarUrl = recipient.avatarUrl
                fullName = recipient.fullName
                placeHolderBackgroundColor = recipient.placeHolderBackgroundColor
                firstName = recipient.firstName
            }
            val selectedState = recipient?.isSelected
            // Registers the recipient's isSelected as local field 0 so its changes come back
            // through onFieldChange; a null recipient drops the observation.
            updateRegistration(0, selectedState)
            if (selectedState != null) {
                isSelected = selectedState.get()
            }
        }
        if ((dirty and 0xaL) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                avatarView.contentDescription = firstName
                subtitleView.contentDescription = fullName
            }
            ViewBindingAdapters.setAvatar(
                avatarView, avatarUrl, fullName, null,
                placeHolderBackgroundColor, placeHolderFontColor
            )
            TextViewBindingAdapter.setText(subtitleView, fullName)
        }
        if (selectionDirty != 0L) {
            // A selected recipient shows only the remove icon, an unselected one only the avatar.
            ViewBindingAdapters.setVisible(avatarView, !isSelected)
            ViewBindingAdapters.setVisible(removeIconView, isSelected)
        }
        if ((dirty and 8L) != 0L) {
            // The click listener is attached only on a full invalidate, which includes the first
            // binding pass.
            rootView.setOnClickListener(clickCallback)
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

    override fun invalidateAll() {
        synchronized(this) {
            // Setting exactly bit 8 passes masks 0xb, 0xa and 8, so everything is rebound and the
            // click listener attached.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    companion object {
        /**
         * Slot 4 is the barrier, read in init but not kept, and slot 5 the participant role text.
         */
        val sViewsWithIds: SparseIntArray
        init {
            val viewsWithIds = SparseIntArray()
            sViewsWithIds = viewsWithIds
            viewsWithIds.put(com.branelor.sciotovalleyoh.R.id.barrier, 4)
            viewsWithIds.put(com.branelor.sciotovalleyoh.R.id.tv_participant_role, 5)
        }
    }

    /**
     * Unknown ids return false; recipient and viewModel are handed to their setters.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            BR.recipient -> setRecipient(variable as RecipientUI?)
            BR.viewModel -> setViewModel(variable as MessagesThreadViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }
}
