/*
 * Holds the views of a blurred dialog layout as final fields: two buttons, two text views and the
 * blur container. A concrete binding fills them once through this constructor, and this class
 * declares no variables of its own.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.alterac.blurkit.BlurLayout;

public abstract class BlurDialogBaseBinding
        extends
        ViewDataBinding {

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView messageView;

    public final TextView subtitleView;

    public final BlurLayout backgroundBlur;

    public
    BlurDialogBaseBinding(Object dataBindingComponent, View view, MaterialButton button, MaterialButton materialButton, BlurLayout blurLayout, TextView popupSubtitle, TextView popupMessage) {
        // The 0 tells ViewDataBinding that the layout observes no local fields, so no field-change
        // listeners are created.
        super(dataBindingComponent, view, 0);
        this.primaryButton = button;
        this.secondaryButton = materialButton;
        this.backgroundBlur = blurLayout;
        this.subtitleView = popupSubtitle;
        this.messageView = popupMessage;
    }

    public static final int DEFAULT_ID = 0;
}
