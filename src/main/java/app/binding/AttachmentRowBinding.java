/*
 * Row binding that shows an attachment's icon, file name and file size, extending
 * DownloadButtonBinding and using the view fields it stores. Setting the attachment sets bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings snapshots and clears the flags.
 * If either bit was set, it writes the name and size to the text views and their content
 * descriptions and sets the icon through AttachmentUtils.
 */
package app.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;
import app.attachments4.AttachmentUtils;
import com.google.android.material.button.MaterialButton;

public final class AttachmentRowBinding extends DownloadButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The delete button has no binding tag, so its id is mapped to slot 4 of the bindings
        // array, which is passed to the superclass as the MaterialButton.
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.b_delete_attachment, 4);
    }

    public AttachmentRowBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private AttachmentRowBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 0 to 3 are the root and the three tagged views that mapBindings finds; slot 4 is
        // the button mapped by id.
        super(bindingComponent, view, (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.downloadIcon.setTag(null);
        this.reportText.setTag(null);
        this.removeFlagText.setTag(null);
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setAttachment(AttachmentUI attachment) {
        this.attachment = attachment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.attachment);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String fileSize;
        String fileName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AttachmentUI attachmentUI = this.attachment;
        // Mask 3 covers both the attachment bit and the invalidate-all bit. For example, after
        // setAttachment(a) on an already bound row the flags are 1, so only a's name and size are
        // read.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags == 0 || attachmentUI == null) {
            fileName = null;
            fileSize = null;
        } else {
            fileSize = attachmentUI.getFileSize();
            fileName = attachmentUI.getFileName();
        }
        if (changedFlags != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.downloadIcon.setContentDescription(fileName);
                this.reportText.setContentDescription(fileName);
                // removeFlagText shows the file size, so its content description is the size
                // rather than the name.
                this.removeFlagText.setContentDescription(fileSize);
            }
            // The attachment is passed as it is, and is null when none has been set.
            AttachmentUtils.setAttachmentIcon(this.downloadIcon, attachmentUI);
            TextViewBindingAdapter.setText(this.reportText, fileName);
            TextViewBindingAdapter.setText(this.removeFlagText, fileSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.attachment == variableId) {
            setAttachment((AttachmentUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
