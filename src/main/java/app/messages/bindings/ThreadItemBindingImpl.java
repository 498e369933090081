/*
 * Binds one chat thread row. It puts a ChatUI item's text, avatars, unread state and
 * flagged-message marker into the row's views, and sends a tap on the row to the list view model.
 * The setters record which inputs changed as bits in mDirtyFlags (1 item, 2 view model, 4 full
 * refresh) and ask for a rebind. executeBindings later takes and clears those bits under the
 * instance lock, adds further bits for the branches it picks, and updates only the views those
 * bits cover. The click callback reads item and view model when the tap happens, so it uses their
 * current values.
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

public final class ThreadItemBindingImpl extends MessageItemBinding implements ClickCallback.Listener {

    /**
     * Views found by ID rather than by layout tag; tv_profile fills slot 8 of the nine-slot array
     * that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_profile, 8);
    }

    /**
     * Root layout of the row, taken from slot 0; it receives the click listener whenever bit 4 is
     * being bound.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Forwards taps to onClick with source ID 2; created once in the constructor and reused for
     * every bind.
     */
    public final ClickCallback mClickCallback2;
    /**
     * Pending-change bits guarded by this instance's lock: 1 item, 2 view model, 4 full refresh.
     * The higher bits that executeBindings adds exist only in its local copy.
     */
    public long mDirtyFlags;

    /**
     * No observable fields are watched, so changes inside item or view model do not trigger a
     * rebind on their own; only the setters and invalidateAll do.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * mapBindings walks the inflated layout and fills a nine-slot array with the tagged views,
     * plus the views listed in sViewsWithIds.
     */
    public ThreadItemBindingImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private ThreadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (ImageView) objects[1], (ImageView) objects[4], (ImageView) objects[2], (TextView) objects[7], (TextView) objects[6], (TimeAgo) objects[3], (BadgeView) objects[5]);
        // The -1 does not last: invalidateAll at the end of the constructor overwrites it with 4,
        // so the first bind fills every view and attaches the click listener.
        this.mDirtyFlags = -1L;
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.tertiaryIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.messageView.setTag(null);
        this.timestampView.setTag(null);
        this.timeAgo.setTag(null);
        this.unreadBadge.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns this
        // instance.
        root.setTag(R.id.dataBinding, this);
        this.mClickCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Stores the item first, then sets bit 1 under the lock and requests a rebind; the views are
     * updated later by executeBindings, not during this call.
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

    /**
     * Same pattern as setItem with bit 2. A view model change alone only re-evaluates the
     * flagged-message marker, because the item-dependent views need bit 1 or 4.
     */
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
     * Ignores sourceId because this binding has one callback. A null item is still passed on, and
     * the tap is dropped while no view model is set.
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
     * Takes the dirty bits and resets them in one locked step, so a setter called mid-bind
     * schedules another pass instead of being lost. Derived bits: 8/16 and 128/256 pick the few or
     * many participant forms, 512/1024 pick plain or attachment text, 32/64 pick unflagged or
     * flagged.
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
        // Starts true and is cleared when the item has three or fewer participants; every path
        // without item data also sets it false.
        boolean manyParticipants = true;
        String displayName;
        String subtitle;
        int totalParticipants;
        String lastMessage;
        int purpleEggplant;
        int tan10;
        boolean lastMessageEmpty;
        String title;
        boolean hasFlaggedMessages;
        String senderName;
        String unreadCountText;
        String timeAgo;
        boolean unreadMessages;
        // Mask 7 means any input changed; mask 5 (item or full refresh) gates every read of the
        // item's display fields.
        if ((dirtyFlags & 7) != 0) {
            long itemFlags = dirtyFlags & 5;
            if (itemFlags != 0) {
                int unreadMessagesCount;
                if (chatUI != null) {
                    timeAgo = chatUI.getTimeAgo();
                    senderName = chatUI.getSenderName();
                    displayName = chatUI.getDisplayName();
                    title = chatUI.getTitle();
                    unreadMessagesCount = chatUI.getUnreadMessagesCount();
                    unreadMessages = chatUI.getUnreadMessages();
                    subtitle = chatUI.getSubtitle();
                    totalParticipants = chatUI.getTotalParticipants();
                    lastMessage = chatUI.getLastMessage();
                    // Color resource IDs are supplied only when an item exists; with a null item
                    // both stay 0.
                    purpleEggplant = R.color.purpleEggplant;
                    tan10 = R.color.tan10;
                } else {
                    totalParticipants = 0;
                    unreadMessagesCount = 0;
                    unreadMessages = false;
                    purpleEggplant = 0;
                    tan10 = 0;
                    senderName = null;
                    displayName = null;
                    lastMessage = null;
                    title = null;
                    subtitle = null;
                    timeAgo = null;
                }
                // Formatted even for a null item, with count 0. This text is used only as the
                // badge's content description; badge visibility follows unreadMessages instead.
                unreadCountText = this.unreadBadge.getResources().getString(R.string.number_of_unread_messages, unreadMessagesCount);
                // Example: 4 participants keeps manyParticipants true; 3 participants, or a null
                // item with count 0, makes it false.
                if (totalParticipants <= 3) {
                    manyParticipants = false;
                }
                if (itemFlags != 0) {
                    // 16/256 select the participant count form, 8/128 the single participant form
                    if (manyParticipants) {
                        dirtyFlags = dirtyFlags | 16 | 256;
                    } else {
                        dirtyFlags = dirtyFlags | 8 | 128;
                    }
                }
                // A null last message counts as not empty, so it takes the plain-text path and the
                // message view gets null.
                if (lastMessage != null) {
                    lastMessageEmpty = lastMessage.isEmpty();
                } else {
                    lastMessageEmpty = false;
                }
                if ((dirtyFlags & 5) != 0) {
                    // 1024 marks an empty last message, shown as an attachment notice
                    dirtyFlags = lastMessageEmpty ? dirtyFlags | 1024 : dirtyFlags | 512;
                }
            } else {
                manyParticipants = false;
                totalParticipants = 0;
                lastMessageEmpty = false;
                unreadMessages = false;
                purpleEggplant = 0;
                tan10 = 0;
                unreadCountText = null;
                senderName = null;
                displayName = null;
                lastMessage = null;
                title = null;
                subtitle = null;
                timeAgo = null;
            }
            // Read on every pass that reaches here, including a view-model-only change, because
            // the marker also depends on the view model's flag preference.
            int flaggedMessageCount = chatUI != null ? chatUI.getFlaggedMessageCount() : 0;
            hasFlaggedMessages = flaggedMessageCount > 0;
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = hasFlaggedMessages ? dirtyFlags | 64 : dirtyFlags | 32;
            }
        } else {
            totalParticipants = 0;
            lastMessageEmpty = false;
            purpleEggplant = 0;
            tan10 = 0;
            manyParticipants = false;
            hasFlaggedMessages = false;
            unreadMessages = false;
            unreadCountText = null;
            senderName = null;
            displayName = null;
            lastMessage = null;
            title = null;
            timeAgo = null;
            subtitle = null;
        }
        String messageText;
        // Built only for an empty last message: the item's sentBy, a space, then the
        // sent_an_attachment string.
        if ((dirtyFlags & 1024) != 0) {
            String sentBy = chatUI != null ? chatUI.getSentBy() : null;
            messageText = new StringBuilder(sentBy + " ").append(this.messageView.getResources().getString(R.string.sent_an_attachment)).toString();
        } else {
            messageText = null;
        }
        String tertiaryName;
        if ((dirtyFlags & 16) != 0) {
            // Example: 5 participants formats total_participants with 5 - 2 = 3.
            tertiaryName = String.format(this.tertiaryIcon.getResources().getString(R.string.total_participants), totalParticipants - 2);
        } else {
            tertiaryName = null;
        }
        String lastParticipantName = (dirtyFlags & 128) != 0 && chatUI != null ? chatUI.getLastParticipantName() : null;
        String participantName;
        if ((dirtyFlags & 8) != 0 && chatUI != null) {
            participantName = chatUI.getParticipantNames();
        } else {
            participantName = null;
        }
        boolean flaggedMessagesEnabled;
        if ((dirtyFlags & 64) != 0 && messagesListViewModel != null) {
            FeatureFlagClient flagClient = messagesListViewModel.getFlagManager();
            // Boolean preference "flagged_messages", false when it is absent; read only when the
            // item has flagged messages and a view model is set.
            flaggedMessagesEnabled = flagClient.getPreferences().getBoolean("flagged_messages", false);
        } else {
            flaggedMessagesEnabled = false;
        }
        long itemDirty = dirtyFlags & 5;
        String tertiaryImage;
        if (itemDirty != 0) {
            // With three or fewer participants, the tertiary avatar gets the last participant name
            // as its image value and the participant names as its label. With more, it gets no
            // image value and the count text.
            if (!manyParticipants) {
                tertiaryName = participantName;
            }
            tertiaryImage = manyParticipants ? null : lastParticipantName;
            if (!lastMessageEmpty) {
                messageText = lastMessage;
            }
        } else {
            // When the item did not change, these nulls are never written, because every view that
            // uses them is updated only when itemDirty is set.
            messageText = null;
            tertiaryImage = null;
            tertiaryName = null;
        }
        long anyDirty = dirtyFlags & 7;
        // The marker shows only when the item has at least one flagged message, the preference is
        // on and a view model exists; in all other cases it is hidden.
        if (anyDirty == 0 || !hasFlaggedMessages) {
            flaggedMessagesEnabled = false;
        }
        if (itemDirty != 0) {
            // Content descriptions are set only on build SDK 4 or higher; the other view updates
            // run at any level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.primaryIcon.setContentDescription(displayName);
                this.tertiaryIcon.setContentDescription(subtitle);
                this.messageView.setContentDescription(lastMessage);
                this.timestampView.setContentDescription(title);
                this.timeAgo.setContentDescription(timeAgo);
                this.unreadBadge.setContentDescription(unreadCountText);
            }
            ViewBindingAdapters.bindAvatar(this.primaryIcon, senderName, displayName, true, tan10, purpleEggplant);
            ViewBindingAdapters.bindAvatar(this.tertiaryIcon, tertiaryImage, tertiaryName, true, tan10, purpleEggplant);
            ViewBindingAdapters.setBold(this.messageView, unreadMessages);
            TextBindingAdapter.setText(this.messageView, messageText);
            TextBindingAdapter.setText(this.timestampView, title);
            TextBindingAdapter.setText(this.timeAgo, timeAgo);
            ViewBindingAdapters.setVisible(this.unreadBadge, unreadMessages);
        }
        if (anyDirty != 0) {
            ViewBindingAdapters.setVisible(this.secondaryIcon, flaggedMessagesEnabled);
        }
        // Bit 4 comes only from invalidateAll, so the listener is attached on the first bind after
        // construction and after each full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mClickCallback2);
        }
    }

    /**
     * True while any change bit is pending, including right after construction.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the pending bits with 4 rather than adding to them. Bit 4 alone re-evaluates every
     * branch, because both the 5 and 7 masks include it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Dispatches by BR ID. A value of the wrong type fails the cast, and an unknown ID returns
     * false with nothing changed.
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
