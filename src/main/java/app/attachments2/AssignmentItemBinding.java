/*
 * Holds the views of an assignment list item and the three variables a concrete subclass binds
 * into them: a StreamsViewModel presenter, an AssignmentUI2 view model and an AuthServiceUser. The
 * constructor receives each view already resolved and keeps it in a final field, so the views stay
 * fixed for the binding's life while the variables change through the abstract setters.
 */
package app.attachments2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import auth.model.AuthServiceUser;
import stream.StreamsViewModel;
import stream.ui.StreamItemUI;

public abstract class AssignmentItemBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and, being final, never changed.
     */
    public static final int LAYOUT_VERSION;
    public StreamsViewModel presenter;
    public StreamItemUI.AssignmentUI2 viewModel;
    public AuthServiceUser listItemModel;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Chip overdueChip;
    public final MaterialTextView titleView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView dateView;
    public final ExpandableTextView noteView;
    
    static {
        LAYOUT_VERSION = 0;
    }
    
    public AssignmentItemBinding(final Object o, final View view, final ExpandableAttachmentList attachmentList, final MaterialButton primaryButton, final MaterialButton secondaryButton, final Chip chip, final MaterialTextView titleView, final ExpandableTextView descriptionView, final MaterialTextView dateView, final ExpandableTextView noteView) {
        // The third argument, 0, tells ViewDataBinding that this binding observes no observable
        // fields, so no change listeners are registered for its variables.
        super(o, view, 0);
        this.attachmentList = attachmentList;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        // The chip argument is kept as overdueChip; every other view keeps its parameter name.
        this.overdueChip = chip;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.noteView = noteView;
    }
    
    public abstract void setListItemModel(final AuthServiceUser p0);
    
    public abstract void setPresenter(final StreamsViewModel p0);
    
    public abstract void setViewModel(final StreamItemUI.AssignmentUI2 p0);
}
