/*
 * Declares the binding for a question header with a root layout and four text views, and with the
 * question item and its number as variables. getQuestionCount and setQuestionCount are a second
 * pair of names for the question number, so code using either pair works on the same field.
 */
package app.bindings2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import question.ui.QuestionUI;

public abstract class QuestionItemBinding extends ViewDataBinding {
    public final MaterialTextView descriptionView;
    public final ConstraintLayout root;
    public QuestionUI item;
    /**
     * Boxed, so it stays null until a number is set.
     */
    public Integer questionNumber;
    public final MaterialTextView statusView;
    public final MaterialTextView titleView;
    public final MaterialTextView headerView;

    public QuestionItemBinding(Object obj, View view, ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4) {
        super(obj, view, 0);
        this.root = constraintLayout;
        this.descriptionView = materialTextView;
        this.statusView = materialTextView2;
        this.titleView = materialTextView3;
        this.headerView = materialTextView4;
    }

    public abstract void setItem(QuestionUI item);

    public abstract void setQuestionNumber(Integer num);

    /** The question's number, as the submit screen's adapter names it (questionNumber). */
    public Integer getQuestionCount() {
        return questionNumber;
    }

    /**
     * Delegates to setQuestionNumber, so the implementation's dirty bit and rebind still happen.
     */
    public void setQuestionCount(Integer count) {
        setQuestionNumber(count);
    }
}
