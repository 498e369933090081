/*
 * Abstract binding for a text choice, holding the choice text and the assessment handler that
 * concrete bindings set through the abstract setters.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;

public abstract class TextChoiceBinding extends ViewDataBinding {
    public TextChoiceBinding(View rootViewGroup, Object dataBindingComponent) {
        // Passes a local field count of one, leaving one observable slot for the concrete binding.
        super(dataBindingComponent, rootViewGroup, 1);
    }

    public abstract void setHandler(SubmitAssessmentViewModel mHandler);

    public abstract void setText(String mText);

    public String mText;
    public SubmitAssessmentViewModel mHandler;

    public static final int sFlagCount = 0;

    public SubmitAssessmentViewModel getHandler() {
        return mHandler;
    }

    public String getText() {
        return mText;
    }
}
