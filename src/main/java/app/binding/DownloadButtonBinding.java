/*
 * Abstract binding for the document attachment list item. It exposes the preview button, the
 * layout, the download icon, the report and remove-flag labels, and the attachment being shown.
 * inflate leaves DataBindingUtil to supply the concrete class registered for that layout, and that
 * class implements setAttachment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;
import com.google.android.material.button.MaterialButton;

public abstract class DownloadButtonBinding extends ViewDataBinding {

    public final MaterialButton previewButton;

    public final ConstraintLayout layout;

    public final ImageView downloadIcon;

    public final TextView reportText;

    public final TextView removeFlagText;

    public AttachmentUI attachment;

    public static final int DEFAULT_TAG;

    public DownloadButtonBinding(Object obj, View view, MaterialButton previewButton,
                                 ConstraintLayout layout, ImageView downloadIcon, TextView reportText,
                                 TextView removeFlagText) {

        // Zero local observable fields are registered with ViewDataBinding, so no field here is
        // watched for changes.
        super(obj, view, 0);
        this.previewButton = previewButton;
        this.layout = layout;
        this.downloadIcon = downloadIcon;
        this.reportText = reportText;
        this.removeFlagText = removeFlagText;

    }

    public abstract void setAttachment(AttachmentUI attachment);

    static {

        DEFAULT_TAG = 0;

    }

    /** Inflates document_attachment_list_item through its data binding mapper, as generated bindings do. */
    public static DownloadButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, DataBindingUtil also adds the inflated view to root;
        // otherwise root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.document_attachment_list_item, root, attachToRoot);
    }
}
