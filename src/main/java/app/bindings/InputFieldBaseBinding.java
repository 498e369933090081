/*
 * Holds the views of a text-input layout with a submit button, counter, question label and
 * dropdown arrow. It also holds the values a concrete binding reads during a rebind: the current
 * text, the enabled state, the maximum length and the count threshold. The abstract setters are
 * expected to store a value and trigger a rebind of the views that depend on it.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class InputFieldBaseBinding
        extends
        ViewDataBinding {

    public final MaterialButton submitButton;

    public final TextInputEditText inputField;

    public final ImageView dropdownArrow;

    public final TextInputLayout inputLayout;

    public final MaterialTextView counterText;

    public final MaterialTextView questionLabel;

    @androidx.annotation.Nullable
    public String inputText;

    @androidx.annotation.Nullable
    public Boolean enabledState;

    /**
     * Stays at the int default 0 until setMaxLength runs.
     */
    public int maxLength;

    /**
     * Text must be strictly longer than this for the submit button to be enabled.
     */
    public int countThreshold;

    public InputFieldBaseBinding(Object dataBindingComponent, View view, MaterialButton button
            , TextInputEditText textInput, ImageView dropdown
            , TextInputLayout layout
            , MaterialTextView materialTextView
            , MaterialTextView text) {
        super(dataBindingComponent, view, 0);
        this.submitButton = button;
        this.inputField = textInput;
        this.dropdownArrow = dropdown;
        this.inputLayout = layout;
        this.counterText = materialTextView;
        this.questionLabel = text;
    }

    public abstract void resetCountThreshold();

    public abstract void setEnabledState(@androidx.annotation.Nullable Boolean enabledState);

    public abstract void setMaxLength();
}
