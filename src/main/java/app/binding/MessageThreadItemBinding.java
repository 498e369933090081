/*
 * Abstract binding for sent_message_list_item, a sent-message row. The row has a card, body and
 * title text, a time-ago stamp, flag, marker and error icons, a retry text view and an attachments
 * RecyclerView. It keeps the message and view model for subclasses to bind, and inflate resolves
 * the concrete binding through DataBindingUtil.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.messagethread.MessagesThreadViewModel;
import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public abstract class MessageThreadItemBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final ImageView messageMarker;
    public final ImageView errorIcon;
    public final AppCompatTextView bodyView;
    public final CardView cardView;
    public final ImageView flagIconView;
    public final AppCompatTextView assignmentTitle;
    public final RecyclerView attachmentsList;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView retryButton;
    public final TimeAgo timestamp;

    public MessageUI message;
    public MessagesThreadViewModel viewModel;

    /**
     * Parameter names do not match the fields they fill: tv_time becomes retryButton, m_avatar
     * becomes errorIcon, attachment_icon becomes messageMarker and sender_list becomes
     * attachmentsList. Callers must follow this argument order, not the names.
     */
    public MessageThreadItemBinding(Object obj, View view, AppCompatTextView tv_message_name, AppCompatTextView tv_time, CardView message_card, ImageView m_avatar, ImageView flag_icon, ConstraintLayout layout, ImageView attachment_icon, RecyclerView sender_list, TimeAgo time_ago, AppCompatTextView message_body) {
        // bindingIndex is passed as the local field count, so zero observable fields are tracked.
        super(obj, view, bindingIndex);
        this.assignmentTitle = tv_message_name;
        this.retryButton = tv_time;
        this.cardView = message_card;
        this.errorIcon = m_avatar;
        this.flagIconView = flag_icon;
        this.rootLayout = layout;
        this.messageMarker = attachment_icon;
        this.attachmentsList = sender_list;
        this.timestamp = time_ago;
        this.bodyView = message_body;
    }

    public abstract void setMessage(MessageUI messageUI);
    public abstract void setViewModel(MessagesThreadViewModel messagesThreadViewModel);

    /**
     * Inflates sent_message_list_item through DataBindingUtil, as the generated binding does.
     */
    public static MessageThreadItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.sent_message_list_item, root, attachToRoot);
    }
}
