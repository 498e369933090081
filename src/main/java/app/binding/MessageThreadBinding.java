/*
 * Holds the views of a message thread screen, including reply and attachment lists, an input box,
 * a header, chips, a sender box, empty text and a toolbar. It also declares three bound variables.
 * Their setters are abstract, so the fields hold only what a subclass stores in them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.messagethread.MessagesThreadViewModel;

import com.branelor.rooms.message_thread.ui.header.ChatHeaderTextView;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;
import com.google.android.material.chip.ChipGroup;

public abstract class MessageThreadBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final SenderCenterBox senderBox;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ChatHeaderTextView chatHeader;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatEditText messageInput;

    @NonNull
    public final RecyclerView attachmentsList;

    @NonNull
    public final RecyclerView repliesList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Boxed, so null is a valid value alongside any int.
     */
    public Integer chatId;

    /**
     * Also a boxed Integer, so a setter may pass null.
     */
    public Integer unreadCount;

    public MessagesThreadViewModel threadState;

    public MessageThreadBinding(Object _bindingComponent, View _root, ChipGroup chipGroup, SenderCenterBox senderBox, TextView emptyText, ChatHeaderTextView chatHeader, ConstraintLayout layout, AppCompatEditText messageInput, RecyclerView attachmentsList, RecyclerView repliesList, Toolbar toolbar) {
        // 4 tells ViewDataBinding how many local observable-field slots to reserve, unlike the 0
        // passed by the other bindings here.
        super(_bindingComponent, _root, 4);
        this.chipGroup = chipGroup;
        this.senderBox = senderBox;
        this.emptyText = emptyText;
        this.chatHeader = chatHeader;
        this.layout = layout;
        this.messageInput = messageInput;
        this.attachmentsList = attachmentsList;
        this.repliesList = repliesList;
        // Every view field is final and non-null by annotation, so callers can use them without
        // checks once construction ends.
        this.toolbar = toolbar;
    }

    public abstract void setChatId(@Nullable Integer chatId);

    public abstract void setUnreadCount(@Nullable Integer unreadCount);

    public abstract void setThreadState(@Nullable MessagesThreadViewModel threadState);
}
