/*
 * Abstract binding for a selectable answer choice, holding the choice item and assessment handler
 * that SelectionItemBinding sets and binds to its check box.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;
import question.ui.AnswerChoiceUI;

public abstract class SelectionBinding  extends ViewDataBinding {
    public SelectionBinding(View rootViewGroup, Object dataBindingComponent) {
        // No observable local fields, since both inputs come through plain setters.
        super(dataBindingComponent, rootViewGroup, 0);
    }

    public abstract void setItem(AnswerChoiceUI mItem);

    public abstract void setHandler(SubmitAssessmentViewModel mHandler);

    public AnswerChoiceUI mItem;
    public SubmitAssessmentViewModel mHandler;

    public static final int sFlagCount = 0;

    public SubmitAssessmentViewModel getHandler() {
        return mHandler;
    }

    public AnswerChoiceUI getItem() {
        return mItem;
    }
}
