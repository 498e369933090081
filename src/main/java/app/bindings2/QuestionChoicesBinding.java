/*
 * Declares the binding for a single-choice question screen, made of an included question header, a
 * RecyclerView of choices and a spinner. The submit screen's view model is its one variable, and
 * inflate builds the matching implementation from the question_single_choice_answer layout.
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

public abstract class QuestionChoicesBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final RecyclerView choicesList;
    public final QuestionItemBinding headerBinding;
    public final AppCompatSpinner questionSpinner;
    public SubmitAssessmentViewModel viewModel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public QuestionChoicesBinding(Object obj, View view, QuestionItemBinding headerBinding, RecyclerView recyclerView, AppCompatSpinner appCompatSpinner) {
        // The 1 passed here is the count of observed local fields; local field 0 is the included
        // header binding.
        super(obj, view, 1);
        this.headerBinding = headerBinding;
        this.choicesList = recyclerView;
        this.questionSpinner = appCompatSpinner;
    }

    public abstract void resetChoices();

    public abstract void setViewModel(SubmitAssessmentViewModel viewModel);

    /**
     * DataBindingUtil picks the implementing class that belongs to this layout; with attachToRoot
     * false the view is only measured against root and not added to it.
     */
    public static QuestionChoicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.question_single_choice_answer, root, attachToRoot);
    }
}
