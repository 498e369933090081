/*
 * Abstract binding for members_list_item, one thread member row with an avatar, a name and a role
 * text view. inflate builds RecipientItemBinding2 directly, and setRecipient is the single
 * variable setter that subclasses implement.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.rooms.message_thread.ui.models.RecipientUI;

public abstract class RecipientBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView roleView;

    public RecipientUI recipient;

    public RecipientBinding(Object obj, View view, ImageView avatarView, TextView nameView, TextView roleView) {
        super(obj, view, bindingIndex);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.roleView = roleView;
    }

    /**
     * Inflates members_list_item (the thread members row) and binds it directly through
     * RecipientItemBinding2 (no mapper lookup).
     */
    public static RecipientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the returned binding wraps the
        // row itself; when attachToParent is true, parent must be non-null.
        View view = inflater.inflate(com.branelor.sciotovalleyoh.R.layout.members_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RecipientItemBinding2(view, null);
    }

    public abstract void setRecipient(RecipientUI recipient);
}
