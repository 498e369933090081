/*
 * Abstract binding for the question_multi_choice_answer layout, holding the included question
 * header binding, a RecyclerView of choices, a spinner and the assessment handler; inflate returns
 * whichever binding DataBindingUtil has registered for that layout.
 */
package app.bindings2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import assessments.submit.ui.SubmitAssessmentViewModel;

public abstract class ChoicesBinding extends ViewDataBinding {
    public ChoicesBinding(Object dataBindingComponent,
                              View rootViewGroup, QuestionItemBinding headerBinding, RecyclerView choicesView, AppCompatSpinner choicesSpinner) {
        // Passes a local field count of one, leaving one observable slot for the concrete binding.
        super(dataBindingComponent, rootViewGroup, 1);
        this.headerBinding = headerBinding;
        this.choicesView = choicesView;
        this.choicesSpinner = choicesSpinner;
    }

    /**
     * Abstract hook for concrete bindings; ChoicesSpinnerBinding implements it as a no-op.
     */
    public abstract void onUpdate();

    public abstract void setHandler(SubmitAssessmentViewModel mHandler);

    @SuppressWarnings({"unused"})
    public final QuestionItemBinding headerBinding;
    @SuppressWarnings({"unused"})
    public final RecyclerView choicesView;
    @SuppressWarnings({"unused"})
    public final AppCompatSpinner choicesSpinner;
    public SubmitAssessmentViewModel mHandler;

    public static final int sFlagCount = 0;

    public SubmitAssessmentViewModel getHandler() {
        return mHandler;
    }

    public static ChoicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.question_multi_choice_answer, root, attachToRoot);
    }
}
