/*
 * Holds the views of an assessment row and its two bound values, the assessment and the classwork
 * list's view model. A concrete subclass supplies the views through the constructor and implements
 * the abstract setters. The getters return the protected fields those setters fill.
 */
package app.assignments2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.classwork.ui.ClassworkListViewModel;
import assignment.AssignmentItem;

/**
 * Base of an assessment row's binding (assessment_list_item): title, date, instructions, points,
 * question count, the overdue chip and the start / resume / view button.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final Chip overdueChip;
    public final MaterialTextView dateText;
    public final ExpandableTextView instructionsText;
    public final MaterialTextView pointsText;
    public final MaterialTextView questionsText;
    public final TextView titleText;

    /**
     * Null until the subclass's setters write them; the getters below return them unchanged.
     */
    protected AssignmentItem.AssessmentUI mAssessment;
    protected ClassworkListViewModel mViewModel;

    /**
     * Every view argument is kept as a final field, so the subclass must pass the views from the
     * inflated layout here.
     */
    public BaseItemBinding(Object bindingComponent, View root, MaterialButton actionButton, Chip overdueChip,
            MaterialTextView dateText, ExpandableTextView instructionsText, MaterialTextView pointsText,
            MaterialTextView questionsText, TextView titleText) {
        // One observed field: the view model's user flow.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.overdueChip = overdueChip;
        this.dateText = dateText;
        this.instructionsText = instructionsText;
        this.pointsText = pointsText;
        this.questionsText = questionsText;
        this.titleText = titleText;
    }

    /**
     * Abstract: the concrete binding stores the value and schedules the rebind. A setter that
     * skips mAssessment leaves getAssessment returning null.
     */
    public abstract void setAssessment(AssignmentItem.AssessmentUI assessment);

    public abstract void setViewModel(ClassworkListViewModel viewModel);

    public AssignmentItem.AssessmentUI getAssessment() {
        return mAssessment;
    }

    /**
     * Same rule as getAssessment, for mViewModel.
     */
    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }
}
