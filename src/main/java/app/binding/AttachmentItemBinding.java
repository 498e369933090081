/*
 * Concrete binding for image_attachment_list_item that shows an attachment as a loaded image.
 * setAttachment stores the value, marks a dirty bit and schedules a rebind. executeBindings later
 * reads and clears the bits under the same lock and pushes the file name and URL into the icon
 * view. Bit 1 means the attachment changed and bit 2 means everything is invalid.
 */
package app.binding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attachments.AttachmentUI;
import app.bindingadapters.ViewBindingAdapters;

public final class AttachmentItemBinding extends AttachmentBinding2 {
    /**
     * Maps a view id that has no binding tag to its slot in the array mapBindings returns; here
     * the delete button lands in slot 2 and becomes dividerView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.branelor.sciotovalleyoh.R.id.b_delete_attachment, 2);
    }

    public AttachmentItemBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings fills a three-slot array: slot 0 holds the root layout, slot 1 the icon
        // found by its tag, and slot 2 the view listed in sViewsWithIds.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private AttachmentItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (View) bindings[2], (ImageView) bindings[1]);

        // Clearing the tags that mapBindings used to find these views, then tagging the root with
        // R.id.dataBinding, lets the binding be looked up again from its root view.
        ImageView imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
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
        String fileName;
        String url;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AttachmentUI attachmentUI = this.attachment;
        long changedFlags = dirtyFlags & 3;
        // Example: with only invalidateAll called, flags are 2, so changedFlags is 2; with a null
        // attachment the icon is still bound, with a null description and a null URL.
        if (changedFlags == 0 || attachmentUI == null) {
            url = null;
            fileName = null;
        } else {
            url = attachmentUI.getUrl();
            fileName = attachmentUI.getFileName();
        }
        if (changedFlags != 0) {
            // View content descriptions exist from API level 4 onward, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(fileName);
            }
            ViewBindingAdapters.loadImage(this.iconView, url);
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
