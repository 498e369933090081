package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with four text views. Subclasses choose which mapped slot fills each
 * field.
 */
public abstract class ItemTextBinding extends ViewDataBinding {

    public static final int DEFAULT_TAG;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView detailText;

    public ItemTextBinding(Object obj, View view, TextView titleText, TextView subtitleText, TextView timeText, TextView detailText) {

        // The 0 passed to super means no observable fields are tracked.
        super(obj, view, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.detailText = detailText;

    }

    static {

        DEFAULT_TAG = 0;

    }
}
