/*
 * Fills the document options dialog from a DocumentOptions value. mapBindings locates the views
 * once into a ten-slot array, and the constructor marks everything dirty. setDocumentOptions, or
 * setVariable with the documentOptions id, records a dirty bit and requests a rebind.
 * executeBindings later takes the bits under the instance lock and pushes the MIME type to the
 * icon helper and the size and name to the text adapter; the four buttons are only exposed and get
 * no values here.
 */
package app.databinding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.providers3.DocumentIconKt;
import app.bindingadapters.TextBindingAdapter;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentOptionsBindingImpl extends DocumentOptionsBinding {
    /**
     * Maps view ids to slots 4 to 9 of the bindings array; slots 0 to 3 (root, icon and both
     * texts) are not listed, so mapBindings finds them from the layout itself.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 means documentOptions changed and bit 2 means a full invalidation; executeBindings
     * rebinds when either is set (mask 3).
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.view_shape, 4);
        viewIds.put(com.branelor.sciotovalleyoh.R.id.view_separator, 5);
        viewIds.put(com.branelor.sciotovalleyoh.R.id.shareFileBtn, 6);
        viewIds.put(com.branelor.sciotovalleyoh.R.id.downloadBtn, 7);
        viewIds.put(com.branelor.sciotovalleyoh.R.id.copyLinkBtn, 8);
        viewIds.put(com.branelor.sciotovalleyoh.R.id.viewDetailsBtn, 9);
    }

    public DocumentOptionsBindingImpl(View root, DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 10, null, viewIds));
    }

    private DocumentOptionsBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        // Slot numbers follow viewIds and the layout: 8 copy link, 7 download, 6 share, 9 view
        // details, 1 icon, 3 size, 2 file name.
        super(component, root, (MaterialButton) bindings[8], (MaterialButton) bindings[7], (ImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialButton) bindings[6], (MaterialTextView) bindings[2], (MaterialButton) bindings[9]);
        // Placeholder; invalidateAll at the end of the constructor replaces it with just the
        // invalidation bit.
        this.dirtyFlags = -1;
        this.fileIcon.setTag((Object) null);
        this.sizeText.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.fileNameText.setTag((Object) null);
        // Storing the binding on the root lets the data binding library find this instance again
        // from the view.
        root.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setDocumentOptions(DocumentOptions documentOptions) {
        this.documentOptions = documentOptions;
        synchronized (this) {
            // OR keeps an invalidation that has not been bound yet, so both bits can be pending at
            // once.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.documentOptions);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String name;
        String mimeType;
        String size;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during binding leaves a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DocumentOptions documentOptions = this.documentOptions;
        // A null DocumentOptions still binds: after setDocumentOptions(null) the flags hold 1, and
        // the icon and both texts receive null.
        if ((dirtyFlags & 3) == 0 || documentOptions == null) {
            name = null;
            mimeType = null;
            size = null;
        } else {
            name = documentOptions.getName();
            mimeType = documentOptions.getMimeType();
            size = documentOptions.getSize();
        }
        if ((dirtyFlags & 3) != 0) {
            DocumentIconKt.setDocumentIcon(this.fileIcon, mimeType);
            TextBindingAdapter.setText(this.sizeText, size);
            TextBindingAdapter.setText(this.fileNameText, name);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.documentOptions == variableId) {
            setDocumentOptions((DocumentOptions) variable);
        } else {
            // Any other variable id returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
}
