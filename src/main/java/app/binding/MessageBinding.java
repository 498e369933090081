/*
 * Abstract binding for a received message row. It holds the row's views, including the options
 * button, the sender and body text, the avatar, three image views, a replies RecyclerView and a
 * TimeAgo timestamp. It also holds the MessageUI and MessagesThreadViewModel being shown.
 * Subclasses implement setMessage and setViewModel, and inflate lets DataBindingUtil supply the
 * concrete class for the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.messagethread.MessagesThreadViewModel;
import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.rooms.message_thread.ui.models.MessageUI;
import com.google.android.material.button.MaterialButton;

public abstract class MessageBinding extends ViewDataBinding {

    public final AppCompatTextView timeLabel;

    public final MaterialButton bOptions;

    public final AppCompatTextView senderText;

    public final View broadcastDivider;

    public final TextView bodyText;

    public final ImageView avatarImage;

    public final CardView cardView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public MessageUI message;

    public final RecyclerView repliesList;

    public final TimeAgo timestamp;

    public final TextView statusText;

    public MessagesThreadViewModel viewModel;

    public static final int DEFAULT_TAG;

    /**
     * Callers must pass the views in this exact order. Note the renames: replyButton is stored as
     * bOptions, dividerView as broadcastDivider and timeAgo as timestamp.
     */
    public MessageBinding(Object obj, View view, AppCompatTextView timeLabel,
                          MaterialButton replyButton, AppCompatTextView senderText, View dividerView,
                          TextView bodyText, ImageView avatarImage, CardView cardView, ImageView imageOne,
                          ImageView imageTwo, ImageView imageThree, RecyclerView repliesList, TimeAgo timeAgo,
                          TextView statusText) {

        // Zero local observable fields are registered, so ViewDataBinding watches nothing here.
        super(obj, view, 0);
        this.timeLabel = timeLabel;
        this.bOptions = replyButton;
        this.senderText = senderText;
        this.broadcastDivider = dividerView;
        this.bodyText = bodyText;
        this.avatarImage = avatarImage;
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.repliesList = repliesList;
        this.timestamp = timeAgo;
        this.statusText = statusText;

    }

    public abstract void setMessage(MessageUI message);

    public abstract void setViewModel(MessagesThreadViewModel viewModel);

    static {

        DEFAULT_TAG = 0;

    }

    /**
     * Inflates received_message_list_item through DataBindingUtil, as the generated binding does.
     */
    public static MessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, DataBindingUtil also adds the inflated row to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.received_message_list_item, root, attachToRoot);
    }
}
