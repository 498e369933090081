/*
 * Holds the delete and resend cards of a bottom sheet layout; inflate loads that layout and wraps
 * the view in CardPairBindingImpl.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class TwoCardBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final MaterialCardView cvDelete;

    @NonNull
    public final MaterialCardView cvResend;

    public TwoCardBinding(Object _bindingComponent, View _root, MaterialCardView cvDelete, MaterialCardView cvResend) {
        super(_bindingComponent, _root, 0);
        this.cvDelete = cvDelete;
        this.cvResend = cvResend;
    }

    /**
     * Inflates message_failed_bottom_sheet_dialog and binds it directly through
     * CardPairBindingImpl (no mapper lookup).
     */
    public static TwoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params; the addView below then attaches it, so parent must not be null when
        // attachToParent is true.
        View view = inflater.inflate(com.branelor.sciotovalleyoh.R.layout.message_failed_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // A null component is passed, so the binding uses the default component.
        return new CardPairBindingImpl(view, null);
    }
}
