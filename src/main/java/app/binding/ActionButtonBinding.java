/*
 * Base binding for the remove-flag bottom sheet that exposes its single button. Its static inflate
 * builds the RemoveFlagBinding subclass from the inflated layout without a binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final MaterialButton button;

    public ActionButtonBinding(Object obj, View view, MaterialButton materialButton) {
        super(obj, view, bindingIndex);
        this.button = materialButton;
    }

    /**
     * Inflates fragment_remove_message_flag_bottom_sheet_dialog and binds it directly through
     * RemoveFlagBinding (no mapper lookup).
     */
    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so the binding wraps the
        // sheet itself rather than the parent that an attaching inflate would return.
        View view = inflater.inflate(com.branelor.sciotovalleyoh.R.layout.fragment_remove_message_flag_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RemoveFlagBinding(view, null);
    }
}
