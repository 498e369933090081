/*
 * Abstract binding for one row of the messages_list_item layout. It holds two icons, name, title
 * and detail text, a TimeAgo view and an unread badge, plus the ChatUI item and
 * MessagesListViewModel variables. inflate builds the view and returns a
 * ThreadItemCompactBindingImpl, with a differently typed implementation from the group-item row.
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

public abstract class MessageRowBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView nameView;
    public final TextView titleView;
    public final TextView detailView;
    public final TimeAgo timeAgo;
    public final BadgeView unreadBadge;
    public ChatUI item;
    public MessagesListViewModel viewModel;

    public MessageRowBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TimeAgo timeAgo2, BadgeView badgeView) {
        // 0 observable fields, so changes reach the row only through the item and view model
        // setters.
        super(obj, view, 0);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.nameView = textView;
        this.titleView = textView2;
        this.detailView = textView3;
        this.timeAgo = timeAgo2;
        this.unreadBadge = badgeView;
    }

    /**
     * Inflates messages_list_item and binds it directly through its implementation (no mapper lookup).
     */
    public static MessageRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflation, so a true value with a null parent
        // fails at addView.
        View view = inflater.inflate(R.layout.messages_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ThreadItemCompactBindingImpl(view, null);
    }

    public abstract void setItem(ChatUI chatUI);

    public abstract void setViewModel(MessagesListViewModel messagesListViewModel);
}
