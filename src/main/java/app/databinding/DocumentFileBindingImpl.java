/*
 * Shows a document's icon and its "name.extension" label. setFile stores the file and raises dirty
 * bit 1, invalidateAll sets bit 2, and requestRebind schedules executeBindings. That method takes
 * and clears the flags under the object's lock, then writes the icon and name views when either
 * bit is set. The view with the cancel-button id becomes downloadButton, and no expression is
 * bound to it.
 */
package app.databinding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.di.providers3.DocumentIconKt;

import app.bindingadapters.TextBindingAdapter;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentFileBindingImpl extends DocumentFileBinding {
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array: the
     * progress bar to 3 and the cancel button to 4. Slots 0 to 2 are the root card, icon and name,
     * as the constructor casts show.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * binding pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.pb_documents_download_dialog, 3);
        sViewsWithIds.put(com.branelor.sciotovalleyoh.R.id.b_documents_download_dialog_cancel, 4);
    }

    public DocumentFileBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree into an array of 5 slots, filled either from
        // layout markers or from the id table above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private DocumentFileBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 4 becomes downloadButton, slot 1 the icon and slot 2 the name. The casts throw
        // ClassCastException if the layout's view types change.
        super(bindingComponent, view, (MaterialButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
        ProgressBar progressBar = (ProgressBar) bindings[3];
        // Clears the markers the layout used to tag bound views, now that those views are held in
        // fields.
        this.iconView.setTag((Object) null);
        ((MaterialCardView) bindings[0]).setTag((Object) null);
        this.nameView.setTag((Object) null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        // Schedules the first pass, so the views are written even before setFile is ever called.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the base constructor was given 0 observable fields, so none are
        // ever registered.
        return false;
    }

    @Override
    public void setFile(DocumentsFileUI documentsFileUI) {
        // The field is written before the dirty bit is raised, and executeBindings reads mFile
        // only after taking the flags.
        this.mFile = documentsFileUI;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyPropertyChanged informs property listeners of BR.file. requestRebind then
        // schedules executeBindings instead of running it inline.
        notifyPropertyChanged(BR.file);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        String extension;
        String fileName;
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setFile that arrives during this
            // pass sets a fresh bit and gets its own pass, rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DocumentsFileUI documentsFileUI = this.mFile;
        String displayName = null;
        // Both strings stay null when neither bit 1 nor bit 2 is set, or when no file is bound. A
        // null file still reaches the icon and text writes below.
        if ((dirtyFlags & 3) == 0 || documentsFileUI == null) {
            extension = null;
            fileName = extension;
        } else {
            extension = documentsFileUI.getFileExtension();
            fileName = documentsFileUI.getFileName();
        }
        // shown as "name.extension"
        if ((dirtyFlags & 3) != 0) {
            // Example: name "report" and extension "pdf" give "report.pdf"; with nulls the result
            // holds "null" in their place (Intrinsics.stringPlus).
            displayName = Intrinsics.stringPlus(Intrinsics.stringPlus(fileName, "."), extension);
        }
        // Views are written only on passes caused by setFile or invalidateAll; otherwise they keep
        // their last values. setDocumentIcon receives the raw extension, which is null when no
        // file is bound.
        if ((dirtyFlags & 3) != 0) {
            DocumentIconKt.setDocumentIcon(this.iconView, extension);
            TextBindingAdapter.setText(this.nameView, displayName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter,
            // since each setter raises a bit.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: executeBindings treats bit 2 exactly like bit 1, so
            // a pending bit 1 adds nothing.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.file is accepted. Any other id returns false, so the caller can tell that this
        // layout has no such variable. A value of the wrong type throws ClassCastException.
        if (BR.file == variableId) {
            setFile((DocumentsFileUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
