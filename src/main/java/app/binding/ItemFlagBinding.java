/*
 * Exposes the views of one image-attachment row together with the AttachmentUI it shows. setItem
 * is abstract, and inflate builds the row through DataBindingUtil, so the concrete binding comes
 * from the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class ItemFlagBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final MaterialButton bOptions;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView receivedIcon;

    @NonNull
    public final ImageView imageView;

    /**
     * timestamp is the TimeAgo view showing createdAt.
     */
    @NonNull
    public final TimeAgo timestamp;

    /**
     * The item last passed to setItem. It may be null, in which case the next rebind blanks the
     * row's text and image and hides the flag icon.
     */
    public AttachmentUI mItem;

    public ItemFlagBinding(Object _bindingComponent, View _root, MaterialButton bOptions, ConstraintLayout container, ImageView receivedIcon, ImageView imageView, TimeAgo timestamp) {
        // Zero observed fields: changes made inside the item show only after setItem or another
        // rebind request.
        super(_bindingComponent, _root, 0);
        this.bOptions = bOptions;
        this.container = container;
        this.receivedIcon = receivedIcon;
        this.imageView = imageView;
        this.timestamp = timestamp;
    }

    public abstract void setItem(@Nullable AttachmentUI item);

    /**
     * Inflates message_image_attachment_list_item through DataBindingUtil, as the generated binding does.
     */
    public static ItemFlagBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from this method's return type, so a layout bound to another
        // class fails here with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.message_image_attachment_list_item, root, attachToRoot);
    }
}
