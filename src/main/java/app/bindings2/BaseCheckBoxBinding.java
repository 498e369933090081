/*
 * Abstract binding for a check-box answer choice, carrying the choice item, the assessment handler
 * and a checked flag that concrete bindings set and bind.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import question.ui.AnswerChoiceUI;

public abstract class BaseCheckBoxBinding extends ViewDataBinding {
    public BaseCheckBoxBinding(Object dataBindingComponent,
                               View rootViewGroup, MaterialCheckBox checkBox) {
        // No observable local fields, since every input comes through a plain setter.
        super(dataBindingComponent, rootViewGroup, 0);
        this.checkBox = checkBox;
    }

    public abstract void setChecked(Boolean mChecked);

    public abstract void setHandler(SubmitAssessmentViewModel mHandler);

    public abstract void setItem(AnswerChoiceUI mItem);

    @SuppressWarnings({"unused"})
    public final MaterialCheckBox checkBox;
    public SubmitAssessmentViewModel mHandler;
    public AnswerChoiceUI mItem;
    /**
     * Boxed so it can be null; ChecklistItemBinding unboxes it with null read as false.
     */
    public Boolean mChecked;
    public static final int sFlagCount = 0;

    public SubmitAssessmentViewModel getHandler() {
        return mHandler;
    }

    public AnswerChoiceUI getItem() {
        return mItem;
    }

    public Boolean isChecked() {
        return mChecked;
    }
}
