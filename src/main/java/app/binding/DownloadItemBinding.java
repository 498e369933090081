/*
 * Binds an AttachmentUI to a download list row. setAttachment stores the attachment, sets bit 1 in
 * dirtyFlags and requests a rebind. executeBindings later copies and clears the flags under the
 * lock, then pushes the file name, icon, content descriptions and visibility into the views. The
 * constructor maps six views, clears their tags, registers this binding on the root and calls
 * invalidateAll, whose bit 4 makes the first pass bind everything.
 */
package app.binding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ViewBindingAdapters;
import app.attachments.AttachmentUI;
import app.attachments4.AttachmentUtils;
import com.branelor.core_ui.customviews.DownloadButtonProgress;
import com.branelor.sciotovalleyoh.R;
import app.bindingadapters.TextBindingAdapter;

public final class DownloadItemBinding extends DownloadBinding {

    /**
     * Only the timestamp text view is mapped by id, to index 5 of the bindings array.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bit 1 marks a new attachment and bit 4 a full invalidation; executeBindings adds bits 8 and
     * 16 only to its local copy.
     */
    public long dirtyFlags = -1L;


    public DownloadItemBinding(View view, DataBindingComponent bindingComponent) {

        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private DownloadItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {

        super(bindingComponent, view,
                (DownloadButtonProgress) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[0]
        );

        TextView timestampText = (TextView) bindings[5];

        progressButton.setTag(null);
        iconImage.setTag(null);
        nameText.setTag(null);
        statusIcon.setTag(null);
        layout.setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();

    }


    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {

        return false;

    }


    @Override
    public final void setAttachment(AttachmentUI attachment) {

        this.attachment = attachment;
        // The bit is set under the same lock that executeBindings uses to copy and zero the flags,
        // so it cannot be lost between those two steps.
        synchronized (this) {
            this.dirtyFlags |= 0x00000001L;
        }
        // notifyPropertyChanged tells observers of this binding about the new attachment;
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.attachment);
        requestRebind();

    }


    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {

            // Copying and then zeroing under the lock means a setAttachment that arrives during
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        AttachmentUI attachment = this.attachment;
        boolean isFlagged = false;
        String attachmentName = null;

        // Mask 7 covers bits 1, 2 and 4. After invalidateAll the flags are 4: 4 & 7 = 4 enters
        // this block, and 4 & 5 = 4 also reads the file name.
        if (((dirtyFlags & 7L) != 0)) {

            if (((dirtyFlags & 5L) != 0)) {

                if (attachment != null) {

                    attachmentName = attachment.getFileName();

                }
            }

            // With a null attachment, isFlagged stays false and attachmentName stays null, and
            // both values are still pushed to the views below.
            if (attachment != null) {

                isFlagged = attachment.isFlagged();

            }

            // Bits 16 and 8 only record the flagged state; the later masks 5 and 7 ignore them,
            // since 16 & 7 and 8 & 7 are both 0.
            if (((dirtyFlags & 7L) != 0)) {

                if (isFlagged) {

                    dirtyFlags |= 0x00000010L;

                } else {

                    dirtyFlags |= 0x00000008L;

                }
            }

            if (((dirtyFlags & 5L) != 0)) {

                // From here the variable holds the opposite of isFlagged(). For example, a flagged
                // attachment gives true, which turns into false, and that false is what setVisible
                // receives for the progress button.
                isFlagged = !isFlagged;

            }
        }

        // Saved before the view updates so the statusIcon step tests the same bits 1, 2 and 4.
        long dirtyFlags2 = dirtyFlags & 7L;

        if ((dirtyFlags & 5L) != 0) {

            // These updates run only when bit 1 or bit 4 is set, that is, after a new attachment
            // or a full invalidation.
            ViewBindingAdapters.setVisible(this.progressButton, isFlagged);
            AttachmentUtils.setAttachmentIcon(this.iconImage, attachment);
            TextBindingAdapter.setText(this.nameText, attachmentName);

            // Both content descriptions take the file name, so they become null when the
            // attachment is null.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                this.iconImage.setContentDescription(attachmentName);
                this.nameText.setContentDescription(attachmentName);

            }
        }

        if (dirtyFlags2 != 0) {

            // statusIcon is given Boolean.FALSE on every pass that had bit 1, 2 or 4 set.
            ViewBindingAdapters.setVisible(this.statusIcon, Boolean.FALSE);

        }
    }


    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {

            return this.dirtyFlags != 0L;

        }
    }


    @Override
    public final void invalidateAll() {

        synchronized (this) {

            this.dirtyFlags = 4L;

        }

        requestRebind();

    }


    static {

        SparseIntArray sparseIntArray = new SparseIntArray();

        VIEW_IDS = sparseIntArray;

        sparseIntArray.put(R.id.attachment_timestamp_text, 5);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.attachment returns false, telling the caller the variable was not
        // handled.
        if (BR.attachment == variableId) {
            setAttachment((AttachmentUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
