package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding that exposes one MaterialButton and has no variables.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {
    public static final int bindingIndex = 0;
    public final MaterialButton button;

    public ActionButtonBinding(Object obj, View view, MaterialButton materialButton) {
        super(obj, view, bindingIndex);
        this.button = materialButton;
    }
}
