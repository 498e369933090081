/*
 * Abstract data binding for one document entry. It holds the download button, icon and name views
 * and the DocumentsFileUI variable, and a concrete subclass fills the views when setFile is
 * called. The subclass constructor passes the views in after the layout is mapped, so the fields
 * are final. getFile returns whatever was last stored in mFile, which is null until the first
 * assignment.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

public abstract class DocumentFileBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton downloadButton;
    public final ImageView iconView;
    public final TextView nameView;
    /**
     * Public and mutable. The shown subclass's setFile writes it and then marks the binding dirty,
     * so assigning the field directly stores a value without scheduling a rebind.
     */
    public DocumentsFileUI mFile;

    static {
        DEFAULT_VALUE = 0;
    }

    public DocumentFileBinding(Object obj, View view, MaterialButton materialButton, ImageView imageView, TextView textView) {
        // The 0 tells ViewDataBinding that this layout registers no LiveData or observable fields,
        // so no change listeners are attached.
        super(obj, view, 0);
        this.downloadButton = materialButton;
        this.iconView = imageView;
        this.nameView = textView;
    }

    public abstract void setFile(DocumentsFileUI documentsFileUI);

    public DocumentsFileUI getFile() {
        return mFile;
    }

    /**
     * Inflates documents_download_dialog_fragment through DataBindingUtil (the documents module
     * mapper builds DocumentFileBindingImpl).
     */
    public static DocumentFileBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's XML layout params are not resolved
        // against any parent, and the caller attaches the view itself.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.documents_download_dialog_fragment, null, false);
    }
}
