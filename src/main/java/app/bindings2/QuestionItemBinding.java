package app.bindings2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import question.ui.Question;

/**
 * Header shown above each question; it observes no local fields.
 */
public abstract class QuestionItemBinding extends ViewDataBinding {
    public final MaterialTextView description;
    public final ConstraintLayout root;
    public Question item;
    /**
     * Number and item are nullable fields set through the abstract setters.
     */
    public Integer questionNumber;
    public final MaterialTextView status;
    public final MaterialTextView title;
    public final MaterialTextView type;

    public QuestionItemBinding(Object obj, View view, ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4) {
        super(0, view, obj);
        this.root = constraintLayout;
        this.description = materialTextView;
        this.status = materialTextView2;
        this.title = materialTextView3;
        this.type = materialTextView4;
    }

    public abstract void setItem(Question item);

    public abstract void setQuestionNumber(Integer num);
}
