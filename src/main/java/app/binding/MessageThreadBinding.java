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

/**
 * Binding for a chat thread screen, which takes a chat id, an unread count and a thread view model
 * as variables.
 */
public abstract class MessageThreadBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final SenderCenterBox chatFooter;

    @NonNull
    public final TextView chatHeader;

    @NonNull
    public final ChatHeaderTextView chatHeaderText;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatEditText messageInput;

    @NonNull
    public final RecyclerView rvAttachmentList;

    @NonNull
    public final RecyclerView rvChatList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * All three variables are nullable, since their setters accept null.
     */
    public Integer mChatId;

    public Integer mUnreadCount;

    public MessagesThreadViewModel mThreadState;

    public MessageThreadBinding(Object _bindingComponent, View _root, ChipGroup chipGroup, SenderCenterBox chatFooter, TextView chatHeader, ChatHeaderTextView chatHeaderText, ConstraintLayout layout, AppCompatEditText messageInput, RecyclerView rvAttachmentList, RecyclerView rvChatList, Toolbar toolbar) {
        // Unlike the other bindings here, this one passes 4 as the observable-field count, so up
        // to four observable fields may be tracked for changes.
        super(_bindingComponent, _root, 4);
        this.chipGroup = chipGroup;
        this.chatFooter = chatFooter;
        this.chatHeader = chatHeader;
        this.chatHeaderText = chatHeaderText;
        this.layout = layout;
        this.messageInput = messageInput;
        this.rvAttachmentList = rvAttachmentList;
        this.rvChatList = rvChatList;
        this.toolbar = toolbar;
    }

    /**
     * The id is boxed, so null is allowed and stands for no value.
     */
    public abstract void setChatId(@Nullable Integer chatId);

    /**
     * The count is boxed as well, so null is distinct from 0.
     */
    public abstract void setUnreadCount(@Nullable Integer unreadCount);

    public abstract void setThreadState(@Nullable MessagesThreadViewModel threadState);
}
