/*
 * Declares the binding for one answer-choice checkbox, with the choice item and the submit
 * screen's view model as its variables. The implementing class reads both on each rebind; the
 * setters are what trigger an update, because neither value is observed.
 */
package app.bindings2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;
import question.ui.AnswerChoiceUI;

public abstract class CheckItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public AnswerChoiceUI item;
    public SubmitAssessmentViewModel viewModel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public CheckItemBinding(View view, Object obj) {
        super(obj, view, 0);
    }

    public abstract void setItem(AnswerChoiceUI item);

    public abstract void setViewModel(SubmitAssessmentViewModel viewModel);
}
