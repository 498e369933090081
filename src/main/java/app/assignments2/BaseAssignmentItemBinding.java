/*
 * Holds the views of an assignment row and the three values bound into it: the assignment, the
 * signed-in user and the classwork list's view model. A concrete subclass supplies the views
 * through this constructor and implements the three abstract setters. The getters read back the
 * protected fields those setters are meant to fill.
 */
package app.assignments2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.classwork.ui.ClassworkListViewModel;
import assignment.AssignmentItem;
import auth.model.AuthServiceUser;

/**
 * Base of an assignment row's binding (assignment_list_item): title, date, instructions, points,
 * attachments, the overdue chip, the collapse button and the submit / resubmit / view button.
 */
public abstract class BaseAssignmentItemBinding extends ViewDataBinding {
    /**
     * Final view references, each assigned once by the constructor from the instances the subclass
     * passes in.
     */
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton bCollapse;
    public final MaterialButton actionButton;
    public final Chip overdueChip;
    public final MaterialTextView dateText;
    public final ExpandableTextView instructionsText;
    public final MaterialTextView pointsText;
    public final TextView titleText;

    /**
     * Protected so the concrete setters can write them; each stays null until its setter stores a
     * value.
     */
    protected AssignmentItem.AssignmentUI2 mAssignmentItemAssignmentItem;
    protected AuthServiceUser mUser;
    protected ClassworkListViewModel mClassworkListViewModel;

    public BaseAssignmentItemBinding(Object bindingComponent, View root, ExpandableAttachmentList attachmentList,
            MaterialButton bCollapse, MaterialButton actionButton, Chip overdueChip, MaterialTextView dateText,
            ExpandableTextView instructionsText, MaterialTextView pointsText, TextView titleText) {
        // The 0 tells ViewDataBinding to reserve no local field observers, so this base registers
        // no observable fields of its own.
        super(bindingComponent, root, 0);
        this.attachmentList = attachmentList;
        this.bCollapse = bCollapse;
        this.actionButton = actionButton;
        this.overdueChip = overdueChip;
        this.dateText = dateText;
        this.instructionsText = instructionsText;
        this.pointsText = pointsText;
        this.titleText = titleText;
    }

    /**
     * How the value is stored and rebound is left to the concrete binding. getAssignmentItem reads
     * only the protected field, so a setter that skips that field leaves the getter returning
     * null.
     */
    public abstract void setAssignmentItem(AssignmentItem.AssignmentUI2 assignment);

    public abstract void setUser(AuthServiceUser user);

    public abstract void setClassworkListViewModel(ClassworkListViewModel viewModel);

    /**
     * Returns the field as it stands, null before the first set.
     */
    public AssignmentItem.AssignmentUI2 getAssignmentItem() {
        return mAssignmentItemAssignmentItem;
    }

    public AuthServiceUser getUser() {
        return mUser;
    }

    public ClassworkListViewModel getClassworkListViewModel() {
        return mClassworkListViewModel;
    }
}
