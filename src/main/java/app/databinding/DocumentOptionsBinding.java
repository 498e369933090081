/*
 * Declares the binding for a document options dialog: final references to a file icon, a name
 * text, a size text and four buttons, plus the current DocumentOptions value. Subclasses supply
 * setDocumentOptions. inflate builds the concrete DocumentOptionsBindingImpl from the
 * documents_interaction_dialog layout with no DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentOptionsBinding extends ViewDataBinding {
    public static final int version = 0;
    public final MaterialButton copyLinkButton;
    public DocumentOptions documentOptions;
    public final MaterialButton downloadButton;
    public final ImageView fileIcon;
    public final MaterialTextView fileNameText;
    public final MaterialTextView sizeText;
    public final MaterialButton shareButton;
    public final MaterialButton viewDetailsButton;

    /**
     * Arguments arrive in a fixed order that the subclass relies on: the fourth view is stored as
     * sizeText and the sixth as fileNameText, so swapping them would show size and name in each
     * other's view. The 0 passed up is the count of observed local fields, since this layout
     * observes none.
     */
    public DocumentOptionsBinding(Object obj, View view, MaterialButton materialButtonBackForward, MaterialButton materialButtonBackForward2, ImageView imageView, MaterialTextView materialTextView, MaterialButton materialButtonBackForward3, MaterialTextView materialTextView2, MaterialButton materialButtonBackForward4) {
        super(obj, view, 0);
        this.copyLinkButton = materialButtonBackForward;
        this.downloadButton = materialButtonBackForward2;
        this.fileIcon = imageView;
        this.sizeText = materialTextView;
        this.shareButton = materialButtonBackForward3;
        this.fileNameText = materialTextView2;
        this.viewDetailsButton = materialButtonBackForward4;
    }

    /**
     * Implementations store the options and schedule a rebind that pushes name, size and MIME type
     * into the views.
     */
    public abstract void setDocumentOptions(DocumentOptions options);

    /**
     * Inflates documents_interaction_dialog, unattached, into its binding.
     */
    public static DocumentOptionsBinding inflate(LayoutInflater inflater) {
        return new DocumentOptionsBindingImpl(
                inflater.inflate(com.branelor.sciotovalleyoh.R.layout.documents_interaction_dialog, null, false), null);
    }
}
