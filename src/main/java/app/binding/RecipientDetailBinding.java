/*
 * Abstract binding for a recipient detail row with avatar, remove icon, title and subtitle views,
 * taking a RecipientUI and a MessagesThreadViewModel through abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.messagethread.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

public abstract class RecipientDetailBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final ImageView avatarView;
    public final ImageView removeIconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public RecipientUI recipient;
    public MessagesThreadViewModel viewModel;


    public RecipientDetailBinding(Object obj, View view, ImageView avatarView, ImageView removeIconView, TextView titleView, TextView subtitleView) {
        // Unlike the bindingIndex of 0 used elsewhere, 1 is passed here as the local field count,
        // reserving one slot for an observed field.
        super(obj, view, 1);
        this.avatarView = avatarView;
        this.removeIconView = removeIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setRecipient(RecipientUI recipient);
    public abstract void setViewModel(MessagesThreadViewModel viewModel);
}
