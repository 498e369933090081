package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.message_thread.ui.models.RecipientUI;

/**
 * Base for a recipient chip: avatar, name and role views.
 */
public abstract class RecipientBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView roleView;

    public RecipientUI recipient;

    /**
     * Subclasses map these by position, and RecipientItemBinding2 swaps the name and role slots.
     */
    public RecipientBinding(Object obj, View view, ImageView avatarView, TextView nameView, TextView roleView) {
        super(obj, view, bindingIndex);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.roleView = roleView;
    }

    public abstract void setRecipient(RecipientUI recipient);
}
