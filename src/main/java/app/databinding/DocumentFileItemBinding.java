/*
 * Abstract row binding for a file entry in a documents list, exposing an open button, a file icon,
 * a title, a subtitle and a divider as final fields. Two variables, a DocumentFile and the list's
 * DocumentsListViewModel, are declared with abstract setters, so a concrete subclass decides how
 * they reach the views. The inflate helper returns that subclass through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.di.providers3.DocumentsListViewModel;

import com.branelor.materials.documents.ui.models.DocumentFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentFileItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View divider;
    public final AppCompatImageView fileIcon;
    public final MaterialButton openButton;
    public final MaterialTextView subtitleView;
    public final MaterialTextView titleView;
    /**
     * Null until assigned. Unlike DocumentFileBinding, this class declares no getter for it.
     */
    public DocumentFile mDocumentFile;
    public DocumentsListViewModel mItemViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments map by position: button, icon, title, subtitle, divider. The 0 means no observable
     * local fields are registered.
     */
    public DocumentFileItemBinding(Object obj, View view, MaterialButton materialButton, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, MaterialTextView materialTextView2, View view2) {
        super(obj, view, 0);
        this.openButton = materialButton;
        this.fileIcon = appCompatImageView;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
        this.divider = view2;
    }

    public abstract void setDocumentFile(DocumentFile documentFile);

    public abstract void setItemViewModel(DocumentsListViewModel documentsListViewModel);

    /**
     * Inflates documents_file_item through DataBindingUtil (the documents module mapper builds the row
     * binding).
     */
    public static DocumentFileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the row is added to root at once. A RecyclerView adapter passes
        // false so the RecyclerView can attach the row itself, while root still supplies the
        // layout params.
        return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.documents_file_item, root, attachToRoot);
    }
}
