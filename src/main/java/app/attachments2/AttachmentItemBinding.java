/*
 * Holds the views of an announcement list item: an attachment list, an action button, an icon,
 * name and subtitle text views and an expandable description. The bound AnnouncementUI lives in
 * item. setItem and setPresenter are left to a subclass, and no presenter field is kept here.
 */
package app.attachments2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

import stream.StreamsViewModel;
import stream.ui.StreamItemUI;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    public StreamItemUI.AnnouncementUI item;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final ExpandableTextView descriptionView;
    
    static {
        LAYOUT_VERSION = 0;
    }
    
    public AttachmentItemBinding(final Object o, final View view, final ExpandableAttachmentList attachmentList, final MaterialButton actionButton, final ImageView iconView, final TextView nameView, final TextView subtitleView, final ExpandableTextView descriptionView) {
        // Passing 0 means no observable fields are watched, so changes inside item reach the views
        // only through setItem or invalidateAll.
        super(o, view, 0);
        this.attachmentList = attachmentList;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
    
    public abstract void setItem(final StreamItemUI.AnnouncementUI p0);
    
    public abstract void setPresenter(final StreamsViewModel p0);
}
