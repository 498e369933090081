/*
 * Holds the report and translate text buttons of a bottom sheet layout; inflate loads that layout
 * and wraps the view in TextPairBindingImpl.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final TextView btnReportMessage;

    @NonNull
    public final TextView btnTranslateMessage;

    public TwoTextBinding(Object _bindingComponent, View _root, TextView btnReportMessage, TextView btnTranslateMessage) {
        super(_bindingComponent, _root, 0);
        this.btnReportMessage = btnReportMessage;
        this.btnTranslateMessage = btnTranslateMessage;
    }

    /**
     * Inflates message_options_bottom_sheet_dialog and binds it directly through
     * TextPairBindingImpl (no mapper lookup).
     */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params; attachment happens only through the addView below, which needs a non-null
        // parent.
        View view = inflater.inflate(com.branelor.sciotovalleyoh.R.layout.message_options_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Passing a null component means the default binding component is used.
        return new TextPairBindingImpl(view, null);
    }
}
