/*
 * Holds the resume and save material buttons of a data-bound layout, which the subclass passes in
 * from its mapped views. It declares no bindable variables and observes no fields.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AnswerButtonsBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final MaterialButton resumeButton;
    public final MaterialButton saveButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * The 0 passed to the ViewDataBinding constructor is the count of observed local fields, so no
     * onFieldChange index is ever used.
     */
    public AnswerButtonsBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButton2) {
        super(obj, view, 0);
        this.resumeButton = materialButton;
        this.saveButton = materialButton2;
    }
}
