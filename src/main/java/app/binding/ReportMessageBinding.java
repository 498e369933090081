/*
 * Abstract binding for the report-message form. It keeps the submit button, reason input, event
 * type radio group, toolbar, a text view and a character count view, and declares no variable
 * fields or setters.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ReportMessageBinding extends ViewDataBinding {
    public final TextView titleView;
    public final MaterialToolbar toolbar;
    public final MaterialTextView countView;
    public final MaterialButton submitButton;
    public final RadioGroup eventTypeGroup;
    public final RequiredFieldTextInputEditText reasonInput;

    /**
     * The constructor takes its views in this order: button, input, radio group, toolbar, text
     * view, count view; this differs from the field order, and subclasses must pass views in it.
     */
    public ReportMessageBinding(Object obj, View view, MaterialButton materialButton, RequiredFieldTextInputEditText requiredFieldTextInputEditText, RadioGroup radioGroup, MaterialToolbar materialToolbar, TextView textView, MaterialTextView materialTextView) {
        super(obj, view, 0);
        this.submitButton = materialButton;
        this.reasonInput = requiredFieldTextInputEditText;
        this.eventTypeGroup = radioGroup;
        this.toolbar = materialToolbar;
        this.titleView = textView;
        this.countView = materialTextView;
    }
}
