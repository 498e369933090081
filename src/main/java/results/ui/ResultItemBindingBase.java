/*
 * Declares the view references and the bound result of a choice question's result row, and leaves
 * the binding work to a subclass. The constructor stores the eight views it is given and tells
 * ViewDataBinding that the row observes no fields. Because setResult is abstract, a concrete
 * binding decides how a result reaches these views and when they are redrawn.
 */
package results.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.assessment.result.QuestionResultUI;

/**
 * Base of a choice question's result row (choice_question_result_list_item): the result chip,
 * title, description, the student's and the correct choices, and the reviewer with the feedback.
 */
public abstract class ResultItemBindingBase extends ViewDataBinding {
    public final Chip typeChip;
    public final AppCompatImageView avatarImage;
    public final MaterialTextView correctAnswerView;
    public final MaterialTextView reviewerNameView;
    public final MaterialTextView descriptionView;
    public final MaterialTextView titleView;
    public final MaterialTextView choicesView;
    public final MaterialTextView yourAnswerView;

    /**
     * Holds the row's current result for subclasses to read; this class never sets or reads it.
     */
    protected QuestionResultUI.ChoiceQuestionResultUI result;

    public ResultItemBindingBase(Object bindingComponent, View root, Chip typeChip, AppCompatImageView avatarImage,
            MaterialTextView correctAnswerView, MaterialTextView reviewerNameView, MaterialTextView descriptionView,
            MaterialTextView titleView, MaterialTextView choicesView, MaterialTextView yourAnswerView) {
        // The 0 is the count of observed fields, so no field change ever schedules a rebind of
        // this row.
        super(bindingComponent, root, 0);
        this.typeChip = typeChip;
        this.avatarImage = avatarImage;
        this.correctAnswerView = correctAnswerView;
        this.reviewerNameView = reviewerNameView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.choicesView = choicesView;
        this.yourAnswerView = yourAnswerView;
    }

    public abstract void setResult(QuestionResultUI.ChoiceQuestionResultUI result);
}
