/*
 * Abstract binding for one row of the messages_list_group_item layout. It holds three icons,
 * message and timestamp text, a TimeAgo view and an unread badge, plus the ChatUI item and
 * MessagesListViewModel variables that subclasses set. inflate creates the row view and wraps it
 * in ThreadItemBindingImpl.
 */
package app.messages.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.chat2.ChatUI;

import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.core_ui.customviews.TimeAgo;

import messages.list.MessagesListViewModel;

public abstract class MessageItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final TextView messageView;
    public final TextView timestampView;
    public final TimeAgo timeAgo;
    public final BadgeView unreadBadge;
    public ChatUI item;
    public MessagesListViewModel viewModel;

    public MessageItemBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TimeAgo timeAgo2, BadgeView badgeView) {
        // 0 observable fields: this binding observes no LiveData itself.
        super(obj, view, 0);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.tertiaryIcon = imageView3;
        this.messageView = textView;
        this.timestampView = textView2;
        this.timeAgo = timeAgo2;
        this.unreadBadge = badgeView;
    }

    /**
     * Inflates messages_list_group_item and binds it directly through its implementation (no mapper lookup).
     */
    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching applies the parent's layout params; the
        // view is then attached by hand only on request, which requires a non-null parent.
        View view = inflater.inflate(R.layout.messages_list_group_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // A null DataBindingComponent is passed, so no custom binding component is used.
        return new ThreadItemBindingImpl(view, null);
    }

    public abstract void setItem(ChatUI chatUI);

    public abstract void setViewModel(MessagesListViewModel messagesListViewModel);
}
