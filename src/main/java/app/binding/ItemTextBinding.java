/*
 * Abstract binding holding four text views. Its inflate builds the attachment options sheet layout
 * and wraps the result in AttachmentBinding, which maps the views and passes four of them up to
 * this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {

    public static final int DEFAULT_TAG;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView detailText;

    public ItemTextBinding(Object obj, View view, TextView titleText, TextView subtitleText, TextView timeText, TextView detailText) {

        super(obj, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.detailText = detailText;

    }

    /**
     * Inflates attachment_options_bottom_sheet_dialog and binds it directly through
     * AttachmentBinding (no mapper lookup).
     */
    public static ItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the view joins parent only once, through the explicit
        // addView below.
        View view = inflater.inflate(com.branelor.sciotovalleyoh.R.layout.attachment_options_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // A null DataBindingComponent is handed to AttachmentBinding and from there to
        // mapBindings.
        return new AttachmentBinding(view, null);
    }

    static {

        DEFAULT_TAG = 0;

    }
}
