/*
 * Abstract row binding for a folder entry: an open button, two text views and a divider, with a
 * DocumentFolder and a DocumentsListViewModel set through abstract setters.
 * DocumentFolderItemBindingImpl fills these views. In that class, nameView receives the item-count
 * text and countView receives the folder name, so read it before changing which text goes where.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.di.providers3.DocumentsListViewModel;

import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentFolderItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialTextView countView;
    public final View divider;
    public final MaterialTextView nameView;
    public final MaterialButton openButton;
    public DocumentFolder mFolder;
    public DocumentsListViewModel mItemViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Positional order is button, nameView, countView, divider; the shown subclass passes slots 4,
     * 3, 2 and 1.
     */
    public DocumentFolderItemBinding(Object obj, View view, MaterialButton materialButton, MaterialTextView materialTextView, MaterialTextView materialTextView2, View view2) {
        super(obj, view, 0);
        this.openButton = materialButton;
        this.nameView = materialTextView;
        this.countView = materialTextView2;
        this.divider = view2;
    }

    public abstract void setFolder(DocumentFolder documentFolder);

    public abstract void setItemViewModel(DocumentsListViewModel documentsListViewModel);

    /**
     * Inflates documents_folder_item through DataBindingUtil (the documents module mapper builds the row
     * binding).
     */
    public static DocumentFolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Pass attachToRoot false from a RecyclerView adapter so the RecyclerView attaches the
        // row, while root still supplies the layout params.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.documents_folder_item, root, attachToRoot);
    }
}
