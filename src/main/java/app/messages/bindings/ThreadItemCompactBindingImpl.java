/*
 * Binds a compact thread row. It puts a ChatUI item's sender avatar, message text, title, time and
 * unread state into the row's views, shows a flagged-message marker that depends on both the item
 * and the list view model, and sends a tap on the row to the view model. The setters mark changes
 * in mDirtyFlags (1 item, 2 view model, 4 full refresh) and request a rebind. executeBindings
 * takes and clears those bits, adds 8/16 for plain or attachment text and 32/64 for unflagged or
 * flagged, then updates only the affected views.
 */
package app.messages.bindings;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.chat2.ChatUI;
import app.common.FeatureFlagClient;
import messages.list.MessagesListViewModel;

import app.bindingadapters.TextBindingAdapter;
import app.bindingadapters.ViewBindingAdapters;
import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sciotovalleyoh.R;

public final class ThreadItemCompactBindingImpl extends MessageRowBinding implements ClickCallback.Listener {

    /**
     * tv_profile is located by ID into slot 7 of the eight-slot array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_profile, 7);
    }

    public final ConstraintLayout mboundView0;

    /**
     * Sends taps to onClick with source ID 1, which onClick does not read.
     */
    public final ClickCallback mClickCallback1;
    /**
     * Guarded by this instance's lock; only bits 1, 2 and 4 are stored here, and the derived bits
     * live in the local copy inside executeBindings.
     */
    public long mDirtyFlags;

    /**
     * Nothing inside item or view model is observed, so only the setters and invalidateAll
     * schedule rebinds.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public ThreadItemCompactBindingImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private ThreadItemCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (ImageView) objects[1], (ImageView) objects[3], (TextView) objects[6], (TextView) objects[7], (TextView) objects[5], (TimeAgo) objects[2], (BadgeView) objects[4]);
        // Overwritten with 4 by invalidateAll at the end of the constructor, so the first bind
        // refreshes every view and sets the click listener.
        this.mDirtyFlags = -1L;
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        this.timeAgo.setTag(null);
        this.unreadBadge.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mClickCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Assigns the field, sets bit 1 under the lock, then requests a rebind; the views change later
     * in executeBindings.
     */
    @Override
    public final void setItem(ChatUI item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public final void setViewModel(MessagesListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Reads item and view model when the tap happens; does nothing without a view model, but
     * forwards a null item.
     */
    @Override
    public final void onClick(int sourceId) {
        ChatUI chatUI = this.item;
        MessagesListViewModel messagesListViewModel = this.viewModel;
        if (messagesListViewModel != null) {
            messagesListViewModel.onThreadClicked(chatUI);
        }
    }

    /**
     * Snapshot-and-clear under the lock means a setter called during binding is not lost; it
     * schedules another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatUI chatUI = this.item;
        MessagesListViewModel messagesListViewModel = this.viewModel;
        String timeAgo;
        String title;
        String senderName;
        boolean unreadMessages;
        String lastMessage;
        int purpleEggplant;
        int tan10;
        boolean lastMessageEmpty;
        boolean hasFlaggedMessages;
        // Mask 7 means anything changed; mask 5 (item or full refresh) is the only case where item
        // fields are read.
        if ((dirtyFlags & 7) != 0) {
            long itemFlags = dirtyFlags & 5;
            if (itemFlags != 0) {
                if (chatUI != null) {
                    timeAgo = chatUI.getTimeAgo();
                    title = chatUI.getTitle();
                    senderName = chatUI.getSenderName();
                    unreadMessages = chatUI.getUnreadMessages();
                    lastMessage = chatUI.getLastMessage();
                    purpleEggplant = R.color.purpleEggplant;
                    tan10 = R.color.tan10;
                } else {
                    unreadMessages = false;
                    purpleEggplant = 0;
                    tan10 = 0;
                    lastMessage = null;
                    timeAgo = null;
                    title = null;
                    senderName = null;
                }
                // Example: "" sets bit 16 and the row shows the attachment notice; null or "hi"
                // sets bit 8 and the row shows lastMessage as it is.
                if (lastMessage != null) {
                    lastMessageEmpty = lastMessage.isEmpty();
                } else {
                    lastMessageEmpty = false;
                }
                if (itemFlags != 0) {
                    // 16 marks an empty last message, shown as an attachment notice
                    dirtyFlags = lastMessageEmpty ? dirtyFlags | 16 : dirtyFlags | 8;
                }
            } else {
                unreadMessages = false;
                purpleEggplant = 0;
                tan10 = 0;
                lastMessageEmpty = false;
                lastMessage = null;
                timeAgo = null;
                title = null;
                senderName = null;
            }
            // Evaluated even for a view-model-only change, because the marker also depends on the
            // view model's preference.
            int flaggedMessageCount = chatUI != null ? chatUI.getFlaggedMessageCount() : 0;
            hasFlaggedMessages = flaggedMessageCount > 0;
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = hasFlaggedMessages ? dirtyFlags | 64 : dirtyFlags | 32;
            }
        } else {
            hasFlaggedMessages = false;
            unreadMessages = false;
            tan10 = 0;
            purpleEggplant = 0;
            lastMessageEmpty = false;
            lastMessage = null;
            timeAgo = null;
            title = null;
            senderName = null;
        }
        // Built only for bit 16: the item's sentBy, a space, then the sent_an_attachment string
        // read through the resources of nameView.
        String messageText = (dirtyFlags & 16) != 0
                ? new StringBuilder((chatUI != null ? chatUI.getSentBy() : null) + " ").append(this.nameView.getResources().getString(R.string.sent_an_attachment)).toString()
                : null;
        boolean flaggedMessagesEnabled;
        // Preference "flagged_messages", false when unset; read only when the item has flagged
        // messages and a view model exists.
        if ((dirtyFlags & 64) != 0 && messagesListViewModel != null) {
            FeatureFlagClient flagClient = messagesListViewModel.getFlagManager();
            flaggedMessagesEnabled = flagClient.getPreferences().getBoolean("flagged_messages", false);
        } else {
            flaggedMessagesEnabled = false;
        }
        long itemDirty = dirtyFlags & 5;
        if (itemDirty != 0) {
            if (!lastMessageEmpty) {
                messageText = lastMessage;
            }
        } else {
            messageText = null;
        }
        long anyDirty = dirtyFlags & 7;
        // Hidden unless the item has at least one flagged message, the preference is on and a view
        // model is set.
        if (anyDirty == 0 || !hasFlaggedMessages) {
            flaggedMessagesEnabled = false;
        }
        if (itemDirty != 0) {
            // The title serves as content description for both the avatar and detailView; nameView
            // is described by lastMessage, not by the text it shows.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.primaryIcon.setContentDescription(title);
                this.nameView.setContentDescription(lastMessage);
                this.detailView.setContentDescription(title);
                this.timeAgo.setContentDescription(timeAgo);
            }
            // The fourth argument is null here; both color IDs are 0 when there is no item.
            ViewBindingAdapters.bindAvatar(this.primaryIcon, senderName, title, null, tan10, purpleEggplant);
            ViewBindingAdapters.setBold(this.nameView, unreadMessages);
            TextBindingAdapter.setText(this.nameView, messageText);
            TextBindingAdapter.setText(this.detailView, title);
            TextBindingAdapter.setText(this.timeAgo, timeAgo);
            ViewBindingAdapters.setVisible(this.unreadBadge, unreadMessages);
        }
        if (anyDirty != 0) {
            ViewBindingAdapters.setVisible(this.secondaryIcon, flaggedMessagesEnabled);
        }
        // Bit 4 is set only by invalidateAll, so the listener is attached on the first bind and
        // after each full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mClickCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the pending bits with 4, which both the 5 and 7 masks include, so every view is
     * re-evaluated.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Unknown IDs return false; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ChatUI) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MessagesListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
