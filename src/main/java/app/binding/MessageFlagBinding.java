/*
 * Abstract binding for sent_message_resolved_list_item that holds the flag icon and the
 * resolved-at text view, plus the message and view model variables. Subclasses implement the two
 * setters, and inflate lets DataBindingUtil pick the concrete class for the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.messagethread.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public abstract class MessageFlagBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final ImageView flagIconView;
    public final AppCompatTextView resolvedAtView;

    /**
     * Inputs stored by the setters and read when bindings execute; either may be null.
     */
    public MessageUI message;
    public MessagesThreadViewModel viewModel;


    public MessageFlagBinding(Object obj, View view, AppCompatTextView tv_resolved_at, ImageView flag_icon) {
        // bindingIndex, which is 0, is passed as the count of observed local fields, so no
        // observable fields are tracked.
        super(obj, view, bindingIndex);
        this.resolvedAtView = tv_resolved_at;
        this.flagIconView = flag_icon;
    }

    public abstract void setMessage(MessageUI messageUI);
    public abstract void setViewModel(MessagesThreadViewModel messagesThreadViewModel);

    /**
     * Inflates sent_message_resolved_list_item through DataBindingUtil, as the generated binding does.
     */
    public static MessageFlagBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.sent_message_resolved_list_item, root, attachToRoot);
    }
}
