/*
 * Abstract binding for a resolved received-message row, with one text view and one image view. It
 * also holds the MessageUI and MessagesThreadViewModel that a subclass fills through setMessage
 * and setViewModel. inflate delegates to DataBindingUtil, which returns the binding class
 * registered for that layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.messagethread.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public abstract class MessageSimpleBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public final ImageView imageView;

    public MessageUI message;

    public MessagesThreadViewModel viewModel;

    public static final int DEFAULT_TAG;

    public MessageSimpleBinding(Object obj, View view, AppCompatTextView textView,
                                ImageView imageView) {

        // Zero local observable fields, so changes reach the views only through the subclass
        // setters.
        super(obj, view, 0);
        this.textView = textView;
        this.imageView = imageView;

    }

    public abstract void setMessage(MessageUI message);

    public abstract void setViewModel(MessagesThreadViewModel viewModel);

    static {

        DEFAULT_TAG = 0;

    }

    /**
     * Inflates received_message_resolved_list_item through DataBindingUtil, as the generated binding does.
     */
    public static MessageSimpleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.received_message_resolved_list_item, root, attachToRoot);
    }
}
