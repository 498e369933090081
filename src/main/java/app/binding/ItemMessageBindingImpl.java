/*
 * Shows one document attachment row. setItem stores the AttachmentUI and sets bit 0, and
 * invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock. When either
 * bit is set, it writes the file name, size and date into the text views and their content
 * descriptions, and asks AttachmentUtils to set the icon for the item. Construction ends with
 * invalidateAll, so the first pass always runs, leaving the text null if no item has been set.
 */
package app.binding;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.attachments4.AttachmentUtils;
import app.attachments.AttachmentUI;
import app.bindingadapters.TextBindingAdapter;

import com.branelor.core_ui.customviews.TimeAgo;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.button.MaterialButton;

public final class ItemMessageBindingImpl extends ItemMessageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 5 to 9 of the ten-slot array; the private constructor reads
        // the root, icon, title, subtitle and timestamp from slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.iv_flagged_icon_received, 7);
        sViewsWithIds.put(R.id.iv_flagged_icon_sent, 8);
        sViewsWithIds.put(R.id.b_options, 9);
    }
    public long mDirtyFlags;

    public ItemMessageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order sets the fields: 1 is the attachment icon, 2 the title, 3 the subtitle and 4
        // the timestamp, while 7 and 8 are the views found by the two iv_flagged_icon ids.
        super(bindingComponent, root, (MaterialButton) bindings[9], (CardView) bindings[5], (ConstraintLayout) bindings[6], (ImageView) bindings[1], (ImageView) bindings[7], (ImageView) bindings[8], (TimeAgo) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        // -1 dirties every bit until invalidateAll below resets the flags to 2.
        this.mDirtyFlags = -1L;
        this.ivAttachmentIcon.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.timestamp.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.tvSubtitle.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flag;
        String fileName;
        String fileSize;
        String createdAt;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setItem that arrives mid-pass mark the
            // binding dirty again.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AttachmentUI item = this.mItem;

        // bit 0: item changed, bit 1: full rebind
        if ((flag & 3L) != 0L && item != null) {
            // Example: a fresh binding has flags 2, and 2 & 3 is nonzero, so a set item's name,
            // size and date are read. A later setItem leaves flags at 1, which also passes.
            fileName = item.getFileName();
            fileSize = item.getFileSize();
            createdAt = item.getCreatedAt();
        } else {
            fileName = null;
            fileSize = null;
            createdAt = null;
        }

        if ((flag & 3L) != 0L) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ivAttachmentIcon.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
                this.titleText.setContentDescription(fileName);
                this.tvSubtitle.setContentDescription(fileSize);
            }

            // The raw item is passed, not a checked copy, so AttachmentUtils receives null
            // whenever no item is set.
            AttachmentUtils.setAttachmentIcon(this.ivAttachmentIcon, item);
            TextBindingAdapter.setText(this.timestamp, createdAt);
            TextBindingAdapter.setText(this.titleText, fileName);
            TextBindingAdapter.setText(this.tvSubtitle, fileSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags with bit 1. A pending bit 0 is lost, but its work still
            // runs because mask 3 includes bit 1.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(@Nullable AttachmentUI Item) {
        mItem = Item;
        synchronized (this) {
            // Sets bit 0 under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 1L;
        }
        // notify the item property
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted and other ids return false; a wrong type fails the cast with a
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((AttachmentUI) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
