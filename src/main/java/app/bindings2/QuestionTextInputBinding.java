/*
 * Abstract data binding for the question_long_answer layout, with answer edit text, input layout,
 * label and included question header, plus the question item and handler that
 * SubmitQuestionBinding sets and binds. inflate returns the binding DataBindingUtil has registered
 * for that layout.
 */
package app.bindings2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessments.submit.ui.SubmitAssessmentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import question.ui.QuestionUI;

public abstract class QuestionTextInputBinding extends ViewDataBinding {
    public QuestionTextInputBinding(Object dataBindingComponent,
                            View rootViewGroup, TextInputEditText inputEditText, QuestionItemBinding headerBinding, TextInputLayout inputLayout, MaterialTextView labelView) {
        // Passes a local field count of one; SubmitQuestionBinding uses field 0 of it.
        super(dataBindingComponent, rootViewGroup, 1);
        this.inputEditText = inputEditText;
        this.headerBinding = headerBinding;
        this.inputLayout = inputLayout;
        this.labelView = labelView;
    }

    public abstract void setHandler(SubmitAssessmentViewModel mHandler);

    public abstract void setItem(QuestionUI.QuestionTextUI mItem);

    @SuppressWarnings({"unused"})
    public final TextInputEditText inputEditText;
    @SuppressWarnings({"unused"})
    public final QuestionItemBinding headerBinding;
    @SuppressWarnings({"unused"})
    public final TextInputLayout inputLayout;
    @SuppressWarnings({"unused"})
    public final MaterialTextView labelView;
    /**
     * Written by the concrete setters and read back through the getters below.
     */
    public QuestionUI.QuestionTextUI mItem;
    public SubmitAssessmentViewModel mHandler;

    public static final int sFlagCount = 0;

    public SubmitAssessmentViewModel getHandler() {
        return mHandler;
    }

    public QuestionUI.QuestionTextUI getItem() {
        return mItem;
    }

    public static QuestionTextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The concrete type of the result comes from the binding registered for this layout;
        // attachToRoot has its usual LayoutInflater meaning.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.question_long_answer, root, attachToRoot);
    }
}
