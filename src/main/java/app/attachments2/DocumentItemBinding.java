/*
 * Holds the views of an assessment list item (attachment list, two buttons, overdue chip, title,
 * description, date, time and an extra description) together with a StreamsViewModel presenter and
 * an AssessmentUI view model. The constructor fixes the views in final fields. The two variables
 * are set through abstract setters that a subclass implements. The superclass is told to track one
 * observable field.
 */
package app.attachments2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import stream.StreamsViewModel;
import stream.ui.StreamItemUI;

public abstract class DocumentItemBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    public StreamsViewModel presenter;
    /**
     * Unlike the assignment binding, the view model here is an AssessmentUI and no user model is
     * kept.
     */
    public StreamItemUI.AssessmentUI viewModel;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Chip overdueChip;
    public final MaterialTextView titleView;
    public final ExpandableTextView descriptionView;
    public final MaterialTextView dateView;
    public final MaterialTextView timeView;
    public final ExpandableTextView extraDescriptionView;
    
    static {
        LAYOUT_VERSION = 0;
    }
    
    /**
     * Views arrive in the order the fields are declared, and each is stored once, unchanged.
     */
    public DocumentItemBinding(final Object o, final View view, final ExpandableAttachmentList attachmentList, final MaterialButton primaryButton, final MaterialButton secondaryButton, final Chip chip, final MaterialTextView titleView, final ExpandableTextView descriptionView, final MaterialTextView dateView, final MaterialTextView timeView, final ExpandableTextView extraDescriptionView) {
        // This binding passes 1 as the local field count, where the announcement and
        // assignment bindings pass 0.
        super(o, view, 1);
        this.attachmentList = attachmentList;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        // The chip parameter is stored as overdueChip.
        this.overdueChip = chip;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.extraDescriptionView = extraDescriptionView;
    }
    
    public abstract void setPresenter(final StreamsViewModel p0);
    
    public abstract void setViewModel(final StreamItemUI.AssessmentUI p0);
}
