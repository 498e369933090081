/*
 * Exposes the views of one document-attachment row, from the options button and card to the title,
 * subtitle, icons and timestamp, together with the AttachmentUI they display. setItem is abstract,
 * and inflate builds the row through DataBindingUtil for the document layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class ItemMessageBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final MaterialButton bOptions;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivAttachmentIcon;

    @NonNull
    public final ImageView receivedIcon;

    @NonNull
    public final ImageView sentIcon;

    @NonNull
    public final TimeAgo timestamp;

    @NonNull
    public final TextView titleText;

    /**
     * The current item. Null is allowed, and then the next rebind leaves the row's text empty.
     */
    public AttachmentUI mItem;

    public ItemMessageBinding(Object _bindingComponent, View _root, MaterialButton bOptions, CardView card, ConstraintLayout container, ImageView ivAttachmentIcon, ImageView receivedIcon, ImageView sentIcon, TimeAgo timestamp, TextView titleText, TextView tvSubtitle) {
        // No observed fields, so edits inside the item are not picked up until setItem or another
        // rebind.
        super(_bindingComponent, _root, 0);
        this.bOptions = bOptions;
        this.card = card;
        this.container = container;
        this.ivAttachmentIcon = ivAttachmentIcon;
        this.receivedIcon = receivedIcon;
        this.sentIcon = sentIcon;
        this.timestamp = timestamp;
        this.titleText = titleText;
        // tvSubtitle is declared below this constructor, but as a final field it still has to be
        // assigned exactly once here.
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public final TextView tvSubtitle;

    public abstract void setItem(@Nullable AttachmentUI item);

    /**
     * Inflates message_document_attachment_list_item through DataBindingUtil, as the generated binding does.
     */
    public static ItemMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The binding type is inferred from the return type; a layout bound to another class fails
        // here with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.message_document_attachment_list_item, root, attachToRoot);
    }
}
