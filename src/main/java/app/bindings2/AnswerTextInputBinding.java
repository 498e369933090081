/*
 * Abstract data binding for the question_short_answer layout. It holds the answer edit text, its
 * input layout, a label and the included question header binding, along with the question item and
 * assessment handler that concrete bindings set through the abstract setters. inflate hands the
 * layout to DataBindingUtil, which returns the binding registered for it.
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

public abstract class AnswerTextInputBinding extends ViewDataBinding {
    public AnswerTextInputBinding(Object dataBindingComponent,
                            View rootViewGroup, TextInputEditText inputEditText, QuestionItemBinding headerBinding, TextInputLayout inputLayout, MaterialTextView labelView) {
        // Passes a local field count of one, leaving one observable slot for the concrete binding.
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
     * Set through setItem by the concrete binding; the getters only read these fields.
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

    public static AnswerTextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The concrete type of the result comes from the binding registered for this layout;
        // attachToRoot has its usual LayoutInflater meaning.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.question_short_answer, root, attachToRoot);
    }
}
